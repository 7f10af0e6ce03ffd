/*
 * Handles server packets on the mod's channel, where each packet starts with an int type that
 * selects the action. Type 120 builds an item from a comma-separated payload and stores it in
 * guardando, and type 121 hands the stored items to the blocks item group. Type 184 forwards a
 * presence to Discord, and type 0 resets Main.TEMPO and prints a welcome in chat.
 */
package net.ralrilio.listeners;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.ralrilio.Main;
import net.ralrilio.itemgroups.BlocksGroup;
import net.ralrilio.presence.entities.RichPresence;
import net.ralrilio.utils.DiscordConnection;
import net.ralrilio.utils.handlers.PresenceReader;

public class PacketEvents implements ClientPlayNetworking.PlayChannelHandler {

    /**
     * Filled by type 120 packets and emptied by type 121, which adds each entry to the blocks group.
     */
    public static List<class_1799> guardando = new ArrayList<>();
    public static int n = 0;

    @Override
    public void receive(class_310 mcc, class_634 handler, class_2540 buf, PacketSender responseSender) {
        int type = buf.readInt();

        try {
            // 121: add the stored items to the blocks group
            if (type == 121) {

                // Each stored item gets its own listener on the group's entries event, and that
                // listener stays registered. The list is then cleared so a later 121 registers
                // only newly stored items. Type 121 has no return, so it also reaches the string
                // reads below.
                if (guardando.isEmpty()) return;
                for (class_1799 it : guardando) {
                    ItemGroupEvents.modifyEntriesEvent(BlocksGroup.BLOCKS_GROUP)
                            .register(content -> {
                                content.method_45420(it);
                            });
                }
                guardando.clear();
            }

            // Type 0 returns before the string reads, so its packet needs only the int.
            if (type == 0) {
                Main.TEMPO = Instant.now().getEpochSecond();
                class_310.method_1551().field_1724.method_7353(class_2561.method_30163(" "), false);
                class_310.method_1551().field_1724.method_7353(class_2561.method_30163("§9§lRalriLio Mod detectado!"), false);
                class_310.method_1551().field_1724.method_7353(class_2561.method_30163(" §7Lembre-se que este mod esta em ALPHA! Reporte bugs em nosso discord."), false);
                class_310.method_1551().field_1724.method_7353(class_2561.method_30163(" §7Sempre mantenha o Mod atualizado."), false);
                class_310.method_1551().field_1724.method_7353(class_2561.method_30163(" "), false);
                return;
            }

            // The first string is read and dropped; the payload is the second.
            buf.method_19772();

            String payload = buf.method_19772();

            // 184: rich presence sent by the server plugin
            if (type == 184) {
                if (payload.isEmpty()) return;
                if (!DiscordConnection.connected) return;

                RichPresence presence = PresenceReader.fromSpigotPlugin(payload.trim());

                DiscordConnection.getClient().sendRichPresence(presence);

                return;
            }

            // 120: item definition as comma separated values
            if (type == 120) {
                if (payload.isEmpty()) return;

                // args[1] is the CustomModelData integer and args[2] the name, with & turned into
                // § and then trimmed; args[0] is not read. For " x, 7, &aStone" this gives 7 and
                // "§aStone". Fewer than three fields throw IndexOutOfBoundsException, which is
                // caught below, so nothing is stored; a non-integer args[1] throws
                // NumberFormatException, which is not caught.
                String[] args = payload.split(",");

                class_1799 it = new class_1799(class_1802.field_8407);

                it.method_7977(class_2561.method_43471(args[2].replaceAll("\\&", "\\§").trim()));
                class_2487 tag = it.method_7948();

                tag.method_10569("CustomModelData", Integer.parseInt(args[1].trim()));

                it.method_7980(tag);

                guardando.add(it);
            }

        } catch (IndexOutOfBoundsException ignored) {
        }
    }
}
