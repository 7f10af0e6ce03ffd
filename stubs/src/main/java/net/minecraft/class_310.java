// Stand-in for Minecraft's client: the one instance, its player and options, and the game run from typed commands.
package net.minecraft;

import java.io.*;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

/**
 * Unlike Minecraft's client, which drives itself from its own game loop, this one acts only on
 * typed commands: they raise Fabric events or key changes directly, a thrown error is printed and
 * the end-of-tick event still follows, screens open at a fixed 854 by 480, and packets only go to
 * the receiver for ralrilio:main.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** Null until a server is joined. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Runs the game from typed commands, one a line, each followed by a client tick. */
    public static void run(String[] args) throws IOException {
        class_310 client = method_1551();
        String player = args.length > 0 ? args[0] : "Player";
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                command(client, player, line.trim().split(" ", 3));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private static void command(class_310 client, String player, String[] words) {
        switch (words[0]) {
            case "join" -> {
                client.field_1724 = new class_746(player);
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), null, client);
            }
            case "screen" -> {
                class_437 screen = words[1].equals("title") ? new class_442() : words[1].equals("multiplayer") ? new class_500() : new class_481();
                ScreenEvents.AFTER_INIT.invoker().afterInit(client, screen, 854, 480);
                if (!(screen instanceof class_481)) return;
                for (class_1761 group : class_1761.GROUPS) {
                    FabricItemGroupEntries entries = new FabricItemGroupEntries();
                    ItemGroupEvents.modifyEntriesEvent(group).invoker().modifyEntries(entries);
                    System.out.println("item group " + group + ": " + entries.stacks);
                }
            }
            case "packet" -> {
                class_2540 buf = PacketByteBufs.create();
                buf.writeInt(Integer.parseInt(words[1]));
                if (words.length > 2) {
                    buf.method_10814("ralrilio");
                    buf.method_10814(words[2]);
                }
                ClientPlayNetworking.RECEIVERS.get(new class_2960("ralrilio", "main")).receive(client, new class_634(), buf, null);
            }
            case "hold", "press" -> {
                class_304.setKey(Integer.parseInt(words[1]), true);
                if (words[0].equals("press")) class_304.setKey(Integer.parseInt(words[1]), false);
            }
            case "release" -> class_304.setKey(Integer.parseInt(words[1]), false);
            case "noteblock" -> {
                class_2428 block = new class_2428(new class_4970.class_2251());
                class_2680 state = new class_2680("instrument=harp");
                Object result = words[1].equals("use") ? block.method_9534(state, null, null, null, null, null)
                        : block.method_9559(state, class_2350.values()[List.of("down", "up", "north", "south", "west", "east").indexOf(words[2])], new class_2680("stone"), null, null, null);
                System.out.println("note block: " + result);
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
    }
}
