/*
 * Registers two client listeners. On joining a server, one sends a login message carrying
 * Utils.VERSION. After each screen initializes, the other reports creative-tab opens to the server
 * and sets a Discord presence for two menu screens.
 */
package net.ralrilio.listeners;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_481;
import net.minecraft.class_500;
import net.ralrilio.Main;
import net.ralrilio.utils.ChannelSending;
import net.ralrilio.utils.Utils;
import net.ralrilio.utils.handlers.SimplePresence;

public class JoinEvents {

    /**
     * Last screen handled by the AFTER_INIT listener, kept separate from ScreenEvents.lastScreen.
     */
    public static class_437 lastScreen;

    public static void initialize() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            ChannelSending.sendToServer("login;" + Utils.VERSION);

            Main.LOGGER.info("Login com sucesso, enviando packets...");

        });

        net.fabricmc.fabric.api.client.screen.v1.ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen == null) return;
            // A screen whose method_25440 result is == to that of the last handled screen is
            // skipped and does not update lastScreen.
            if (lastScreen != null && lastScreen.method_25440() == screen.method_25440()) return;
            if (screen instanceof class_481) {
                ChannelSending.sendToServer("open-creative-tab");
            }
            if (screen instanceof class_442) {
                SimplePresence.build("No menu", "Desbravando...", "logo", "RalriLio: Survival", Utils.generateAvatarImage(), Utils.smallFormatter(), false);

            }
            if (screen instanceof class_500) {
                SimplePresence.build("No menu", "Buscando servidores...", "logo", "RalriLio: Survival", Utils.generateAvatarImage(), Utils.smallFormatter(), false);
            }
            lastScreen = screen;
        });
    }

}
