/*
 * Registers six key bindings (esquiva, skill1 to skill4, ultimate) through KeyBindingHelper in the
 * atalhos category, and stores each one in keyMappings under its default key code.
 */
package net.ralrilio.utils;

import java.util.HashMap;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class KeyInit {
    public static HashMap<Integer, class_304> keyMappings = new HashMap<>();
    public static boolean isRegistered = false;
    public static final String atalhos = "key.categories.atalhos";
    /**
     * isRegistered lets callers avoid a second run, which would register the same translation keys
     * again and replace the map entries.
     */
    public static HashMap<Integer, class_304> registerKeyMappings() {
        keyMappings.put(82, registerKey("esquiva", 82));
        keyMappings.put(90, registerKey("skill1", 90));
        keyMappings.put(88, registerKey("skill2", 88));
        keyMappings.put(67, registerKey("skill3", 67));
        keyMappings.put(86, registerKey("skill4", 86));
        keyMappings.put(66, registerKey("ultimate", 66));
        isRegistered = true;
        return keyMappings;
    }

    public static class_304 registerKey(String name, int keyCode) {
        // The translation key is "key.ralrilio." plus the name, e.g. "key.ralrilio.skill1".
        return KeyBindingHelper.registerKeyBinding(new class_304("key.ralrilio." + name, class_3675.class_307.field_1668, keyCode, KeyInit.atalhos));
    }
}
