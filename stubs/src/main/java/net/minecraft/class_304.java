// Stand-in for Minecraft's key binding: a key code, whether it is held, and presses not yet consumed.
package net.minecraft;

public class class_304 {
    private final int keyCode;
    private boolean held;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** The keyboard reports that the key with this GLFW code went down or up. */
    public static void setKey(int keyCode, boolean down) {
        for (class_304 key : class_310.method_1551().field_1690.keys) {
            if (key.keyCode != keyCode) continue;
            if (down) key.presses++;
            key.held = down;
        }
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public boolean method_1434() {
        return held;
    }
}
