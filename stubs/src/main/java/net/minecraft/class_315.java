// Stand-in for Minecraft's game options: the movement key bindings (W, A, S, D) and the game's key list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public final class_304 field_1894 = key(87), field_1913 = key(65), field_1881 = key(83), field_1849 = key(68);
    public final List<class_304> keys = new ArrayList<>(List.of(field_1894, field_1913, field_1881, field_1849));

    private static class_304 key(int keyCode) {
        return new class_304("key.movement", class_3675.class_307.field_1668, keyCode, "key.categories.movement");
    }
}
