/*
 * Holds one shared Discord IPC client and rebuilds it when needed. getClient reuses the cached
 * client while connected is true and its pipe reports CONNECTED; otherwise forceNewConnection
 * makes a new client, connects it, sends a first presence and attaches listeners. Once
 * tryToConnectAgain is false, rebuild attempts return null.
 */
package net.ralrilio.utils;

import com.google.gson.JsonObject;

import net.ralrilio.Main;
import net.ralrilio.presence.IPCClient;
import net.ralrilio.presence.IPCListener;
import net.ralrilio.presence.entities.Callback;
import net.ralrilio.presence.entities.DiscordBuild;
import net.ralrilio.presence.entities.pipe.PipeStatus;
import net.ralrilio.presence.exceptions.NoDiscordClientException;
import net.ralrilio.utils.handlers.SimplePresence;

public class DiscordConnection {

    /**
     * Set true here only after both the connect and the first presence send succeed;
     * SimplePresence.build does nothing while it is false.
     */
    public static boolean connected = false;

    private static IPCClient client;

    public static boolean tryToConnectAgain = true;

    /**
     * Can return null when a rebuild is needed but is disabled or fails, so callers must handle
     * null.
     */
    public static IPCClient getClient() {
        if (!connected || client == null || !client.getStatus().equals(PipeStatus.CONNECTED)){
            client = forceNewConnection();
        }
        return client;
    }

    public static IPCClient forceNewConnection() {
        if (!tryToConnectAgain) {
            return null;
        }
        client = new IPCClient(Main.DISCORD_CLIENTID);
        try {
            client.connect(DiscordBuild.ANY);
            // Uses forceBuild with the new client because connected may still be false at this
            // point, and build would then return early; build would also fetch a client through
            // getClient again.
            SimplePresence.forceBuild(client, "No menu", "Carregando...", "logo", "RalriLio Survival", Utils.generateAvatarImage(), Utils.smallFormatter(), false);
            connected = true;
        }
        catch (NoDiscordClientException ignored) {
            Main.LOGGER.info("Conexão com Discord inválida.");
            tryToConnectAgain = false;
            connected = false;
            return null;
        }

        Main.LOGGER.info("Nova conexão criada, registrando listeners.");

        client.subscribe(IPCClient.Event.ERROR, new Callback(packet -> {}));
        client.setListener(new IPCListener() {
            @Override
            public void onDisconnect(IPCClient client, Throwable t) {
                connected = false;
                Main.LOGGER.info("Não foi possível conectar.");
                forceNewConnection();
                tryToConnectAgain = false;
            }

            @Override
            public void onClose(IPCClient client, JsonObject json) {
                connected = false;
                Main.LOGGER.info("Não foi possível conectar.");
                forceNewConnection();
                tryToConnectAgain = false;
            }

        });

        return client;
    }
}
