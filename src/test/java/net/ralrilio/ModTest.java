/*
 * Drives the mod's client code through the Fabric and game classes on the test class path. start
 * runs both initializers once for the whole class and gives the client a player. Each test then
 * fires events or packets by hand and checks ClientPlayNetworking.SENT, item group entries, chat,
 * or what reaches a Discord object listening in the socket folder. Only SENT is reset before each
 * test; the socket and DiscordConnection's static fields carry over from one test to the next.
 */
package net.ralrilio;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import discord.Discord;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.*;
import net.ralrilio.itemgroups.BlocksGroup;
import net.ralrilio.listeners.ClientInitEvent;
import net.ralrilio.utils.DiscordConnection;
import net.ralrilio.utils.handlers.PresenceReader;

/** Discord is the stand-in, in surefire's XDG_RUNTIME_DIR. */
class ModTest {
    static final class_310 CLIENT = class_310.method_1551();
    static final List<String> SENT = ClientPlayNetworking.SENT;

    @BeforeAll
    static void start() {
        new Main().onInitialize();
        new ClientInitEvent().onInitializeClient();
        CLIENT.field_1724 = new class_746("Steve");
    }

    @BeforeEach
    void clearSent() {
        SENT.clear();
    }

    /**
     * Every key is pressed and released before the single end-of-tick event fires.
     */
    static void pressAndTick(int... keys) {
        for (int key : keys) {
            class_304.setKey(key, true);
            class_304.setKey(key, false);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    static void packet(int type, String text) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(type);
        if (text != null) {
            buf.method_10814("");
            buf.method_10814(text);
        }
        ClientPlayNetworking.RECEIVERS.get(Main.identifier).receive(CLIENT, null, buf, null);
    }

    /**
     * Binds the socket first, so the forced reconnect finds it; the first activity's state must be
     * Carregando....
     */
    static Discord connect() throws Exception {
        Discord discord = new Discord();
        DiscordConnection.tryToConnectAgain = true;
        DiscordConnection.forceNewConnection();
        assertEquals("Carregando...", nextState(discord));
        return discord;
    }

    static String nextState(Discord discord) throws InterruptedException {
        // If nothing arrives within five seconds, poll returns null and get throws, failing the
        // test.
        return discord.activities.poll(5, SECONDS).get("state").getAsString();
    }

    @Test
    void keysSendSkillsAndDodgeFollowsTheMovementKeyHeld() {
        // Keys 90, 88, 67, 86 and 66 are expected to send skill1 to skill5, while 82 with no
        // movement key held sends nothing.
        pressAndTick(90, 88, 67, 86, 66, 82);
        for (int key : new int[] {87, 83, 68, 65}) {
            class_304.setKey(key, true);
            pressAndTick(82);
            class_304.setKey(key, false);
        }
        assertEquals(List.of("skill1", "skill2", "skill3", "skill4", "skill5", "dodge-w", "dodge-s", "dodge-r", "dodge-l"), SENT);
    }

    @Test
    void joinSendsTheVersionAndCreativeInventoryOnlyOnce() {
        // The second AFTER_INIT with a new class_481 must add nothing to SENT.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, CLIENT);
        ScreenEvents.AFTER_INIT.invoker().afterInit(CLIENT, new class_481(), 854, 480);
        ScreenEvents.AFTER_INIT.invoker().afterInit(CLIENT, new class_481(), 854, 480);
        assertEquals(List.of("login;1.3.0-BETA", "open-creative-tab"), SENT);
    }

    @Test
    void itemPacketsFillTheBlocksGroupAndWelcomeShowsFiveLines() {
        // After these four packets, exactly one entry is expected: the stack from x,5,Stone.
        packet(120, "x,5,Stone");
        packet(120, "x,6");
        packet(121, null);
        packet(121, null);
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(BlocksGroup.BLOCKS_GROUP).invoker().modifyEntries(entries);
        assertEquals("[paper \"Stone\" {CustomModelData=5}]", entries.stacks.toString());
        packet(0, null);
        assertEquals(5, CLIENT.field_1724.chat.size());
    }

    @Test
    void presenceReaderFillsThePlaceholdersAndLeavesXOut() {
        // Fields are dash-separated; placeholders are filled and x fields are left out, as the
        // expected JSON shows. With x as the seventh field, start is Main.TEMPO; with true, as in
        // the next call, it is the current time within a minute.
        String json = PresenceReader.fromSpigotPlugin("Oi %player%-x-logo-%format%-x-y-x").toJson().toString();
        assertEquals("{\"details\":\"Oi Steve\",\"assets\":{\"large_image\":\"logo\",\"large_text\":\"Steve | RalriLioMod Fabric 1.3.0-BETA\"},\"timestamps\":{\"start\":" + Main.TEMPO + "}", json.split(",\"buttons")[0]);
        long start = PresenceReader.fromSpigotPlugin("a-b-c-d-e-f-true").toJson().getAsJsonObject("timestamps").get("start").getAsLong();
        assertEquals(System.currentTimeMillis(), start, 60000);
    }

    @Test
    void presencePacketReachesDiscord() throws Exception {
        Discord discord = connect();
        packet(184, "x-No servidor-x-x-x-x-x");
        assertEquals("No servidor", nextState(discord));
    }

    @Test
    void discordClosingMakesTheModReconnectOnceOnly() throws Exception {
        Discord discord = connect();
        discord.close();
        assertEquals("Carregando...", nextState(discord));
        // Waits up to 500 × 10 ms = 5 s for tryToConnectAgain to turn false. After the second
        // close, no activity may arrive.
        for (int i = 0; i < 500 && DiscordConnection.tryToConnectAgain; i++) Thread.sleep(10);
        discord.close();
        assertNull(discord.activities.poll(1, SECONDS));
    }

    @Test
    void withoutDiscordNothingIsSent() throws Exception {
        // Removes the socket an earlier test bound, so forceNewConnection is expected to return
        // null.
        Files.deleteIfExists(Path.of(System.getenv("XDG_RUNTIME_DIR"), "discord-ipc-0"));
        assertNull(DiscordConnection.forceNewConnection());
        Discord discord = new Discord();
        assertNull(DiscordConnection.getClient());
        assertNull(discord.activities.poll(1, SECONDS));
    }
}
