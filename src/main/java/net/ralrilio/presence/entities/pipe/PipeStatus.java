/*
 * States of an IPC pipe; DiscordConnection reuses a client only when CONNECTED.
 */
package net.ralrilio.presence.entities.pipe;

public enum PipeStatus {
    UNINITIALIZED,
    CONNECTING,
    CONNECTED,
    CLOSED,
    DISCONNECTED
}
