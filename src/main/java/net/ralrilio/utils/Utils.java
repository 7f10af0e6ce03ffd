/*
 * Builds player-based strings for Discord presence: a name or a placeholder, an avatar image URL,
 * and a status line with the mod version.
 */
package net.ralrilio.utils;

import net.minecraft.class_310;
import net.ralrilio.presence.entities.RichPresence;

public class Utils {
    public static String VERSION = "1.3.0-BETA";

    public static RichPresence.Button
            joinButton = new RichPresence.Button("Entrar no RalriLio", "https://server.example/"),
            discordButton = new RichPresence.Button("Discord do RalriLio", "https://server.example/discord");

    /**
     * Returns the placeholder "..." while field_1724 is null, and nameSteve and smallFormatter
     * rely on that value.
     */
    public static String name() {
        if (class_310.method_1551().field_1724 != null)
            return class_310.method_1551().field_1724.method_5477().getString();
        return "...";
    }

    public static String nameSteve() {
        // Swaps the placeholder for MHF_Steve, so the avatar URL never contains the placeholder.
        return name().equals("...") ? "MHF_Steve" : name();
    }

    public static String generateAvatarImage() {
        return "https://mc-heads.net/head/" + nameSteve() + "/256.png";
    }

    public static String smallFormatter(){
        // For example, with no player this gives "... | RalriLioMod Fabric 1.3.0-BETA".
        return name() + " | RalriLioMod Fabric " + Utils.VERSION;
    }
}
