package net.ralrilio.presence;

import com.google.gson.JsonObject;

/**
 * Told when the connection to Discord ends: closed by Discord, or lost.
 */
public interface IPCListener {
    void onDisconnect(IPCClient client, Throwable t);

    void onClose(IPCClient client, JsonObject json);
}
