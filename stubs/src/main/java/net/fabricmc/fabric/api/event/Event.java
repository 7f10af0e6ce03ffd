// Stand-in for Fabric API's event: callbacks in registration order behind one invoker.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final Class<T> type;
    private final Function<T[], T> invokerFactory;

    Event(Class<T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
    }

    public void register(T callback) {
        callbacks.add(callback);
    }

    @SuppressWarnings("unchecked")
    public T invoker() {
        // A new invoker is built on every call, where Fabric API reuses a cached one.
        return invokerFactory.apply(callbacks.toArray((T[]) Array.newInstance(type, 0)));
    }
}
