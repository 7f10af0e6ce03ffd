/*
 * Sets up the mod when it loads. It registers PacketEvents to receive packets on the ralrilio:main
 * channel, installs the JoinEvents listeners, builds the blocks item group into
 * BlocksGroup.BLOCKS_GROUP, records a start time and then tries to open the Discord connection.
 */
package net.ralrilio;

import java.time.Instant;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.ralrilio.itemgroups.BlocksGroup;
import net.ralrilio.listeners.JoinEvents;
import net.ralrilio.listeners.PacketEvents;
import net.ralrilio.utils.DiscordConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("ralrilio");

    /**
     * Epoch seconds at initialization; PacketEvents overwrites it with the current second on a
     * type 0 packet.
     */
    public static long TEMPO = 0;
    // Discord application id
    public static long DISCORD_CLIENTID = 0L;
    private static final String PROTOCOL_VERSION = "1";

    public static class_2960 identifier = new class_2960("ralrilio", "main");

    @Override
    public void onInitialize() {

        ClientPlayNetworking.registerGlobalReceiver(identifier, new PacketEvents());
        JoinEvents.initialize();

        // Must be assigned before any type 121 packet is handled, because PacketEvents registers
        // entries on this group.
        BlocksGroup.BLOCKS_GROUP = FabricItemGroup.builder(new class_2960("ralrilio", "blocos")).method_47320(class_1802.field_20390::method_7854).method_47324();

        LOGGER.info("Inicializando a conexão com o IPCClient (Discord)...");

        TEMPO = Instant.now().getEpochSecond();

        try {
            // A RuntimeException here is logged and swallowed, so initialization still finishes,
            // just without a presence.
            DiscordConnection.forceNewConnection();
        } catch (RuntimeException ex) {
            LOGGER.error("Não foi possível criar um Discord Presence.");
        }
    }
}
