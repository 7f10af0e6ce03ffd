/*
 * On client start, registers the key mappings and then a listener that runs at the end of every
 * client tick. The listener turns key presses into text messages sent to the server through
 * ChannelSending.
 */
package net.ralrilio.listeners;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.ralrilio.Main;
import net.ralrilio.utils.ChannelSending;
import net.ralrilio.utils.KeyInit;

public class ClientInitEvent implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        Main.LOGGER.info("Inicializando eventos do Client...");

        KeyInit.registerKeyMappings();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing is handled until KeyInit marks its mappings registered, nor while field_1724
            // of the client is null.
            if (!KeyInit.isRegistered) return;
            if (class_310.method_1551().field_1724 == null) return;

            // dodge direction follows the movement key held down
            while (KeyInit.keyMappings.get(82).method_1436()) {
                // Movement keys are checked in the order field_1894, field_1881, field_1849,
                // field_1913. The first one held sends its dodge message, and the return ends the
                // whole tick callback, so at most one dodge goes out per tick and the skill loops
                // below are skipped that tick.
                if (class_310.method_1551().field_1690.field_1894.method_1434()) { ChannelSending.sendToServer("dodge-w"); return; }
                if (class_310.method_1551().field_1690.field_1881.method_1434()) { ChannelSending.sendToServer("dodge-s"); return; }
                if (class_310.method_1551().field_1690.field_1849.method_1434()) { ChannelSending.sendToServer("dodge-r"); return; }
                if (class_310.method_1551().field_1690.field_1913.method_1434()) { ChannelSending.sendToServer("dodge-l"); return; }
            }
            while (KeyInit.keyMappings.get(90).method_1436()) ChannelSending.sendToServer("skill1");
            while (KeyInit.keyMappings.get(88).method_1436()) ChannelSending.sendToServer("skill2");
            while (KeyInit.keyMappings.get(67).method_1436()) ChannelSending.sendToServer("skill3");
            while (KeyInit.keyMappings.get(86).method_1436()) ChannelSending.sendToServer("skill4");
            while (KeyInit.keyMappings.get(66).method_1436()) ChannelSending.sendToServer("skill5");
        });

    }
}
