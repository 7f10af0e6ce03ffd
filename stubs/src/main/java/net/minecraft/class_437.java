// Stand-in for Minecraft's screen: its title, one for each kind of screen.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_437 {
    private static final Map<Class<?>, class_2561> TITLES = new ConcurrentHashMap<>();

    public class_2561 method_25440() {
        return TITLES.computeIfAbsent(getClass(), kind -> class_2561.method_30163(kind.getSimpleName()));
    }
}
