/*
 * Defines its own after-screen-init event, plus a handler with the same screen logic as
 * JoinEvents. The handler keeps its own lastScreen and uses "steve" as the presence image.
 */
package net.ralrilio.listeners;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_481;
import net.minecraft.class_500;
import net.ralrilio.utils.ChannelSending;
import net.ralrilio.utils.Utils;
import net.ralrilio.utils.handlers.SimplePresence;

public class ScreenEvents implements net.fabricmc.fabric.api.client.screen.v1.ScreenEvents.AfterInit {

    public static class_437 lastScreen;
    /**
     * Array-backed event whose invoker passes each call to every registered callback in
     * registration order.
     */
    public static final Event<net.fabricmc.fabric.api.client.screen.v1.ScreenEvents.AfterInit> AFTER_INIT = EventFactory.createArrayBacked(net.fabricmc.fabric.api.client.screen.v1.ScreenEvents.AfterInit.class,
            (callbacks) -> (client, screen, scaledWidth, scaledHeight) -> {
                for (net.fabricmc.fabric.api.client.screen.v1.ScreenEvents.AfterInit callback : callbacks) {
                    callback.afterInit(client, screen, scaledWidth, scaledHeight);
                }
            });

    @Override
    public void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight) {
        if (screen == null) return;
        // A screen whose method_25440 result is == to that of the last handled screen is skipped
        // and leaves lastScreen unchanged. Otherwise class_481 screens send open-creative-tab, and
        // class_442 and class_500 screens set a menu presence.
        if (lastScreen != null && lastScreen.method_25440() == screen.method_25440()) return;
        if (screen instanceof class_481) {
            ChannelSending.sendToServer("open-creative-tab");
        }
        if (screen instanceof class_442) {
            SimplePresence.build("No menu", "Menu principal", "logo", "RalriLio: Survival", "steve", Utils.smallFormatter(), false);

        }
        if (screen instanceof class_500) {
            SimplePresence.build("No menu", "Buscando servidores...", "logo", "RalriLio: Survival", "steve", Utils.smallFormatter(), false);
        }
        lastScreen = screen;
    }
}
