/*
 * Builds and sends a Discord rich presence from plain strings. An empty string leaves its field
 * out, and each image is set only when both its key and its text are non-empty. build is the
 * guarded entry point: it does nothing while DiscordConnection is not connected, fetches the
 * client itself, and logs any RuntimeException. forceBuild sends to the given client with no
 * checks, so DiscordConnection can use it while connecting.
 */
package net.ralrilio.utils.handlers;

import java.time.Instant;

import net.ralrilio.Main;
import net.ralrilio.presence.IPCClient;
import net.ralrilio.presence.entities.RichPresence;
import net.ralrilio.utils.DiscordConnection;
import net.ralrilio.utils.Utils;

public class SimplePresence {
    /**
     * If getClient returns null, sendRichPresence throws NullPointerException, and the catch logs
     * it like any other failure; null arguments end up there too.
     */
    public static void build(String details, String state, String largeImageKey, String largeImageText, String smallImageKey, String smallImageText, boolean createStartTimestamp) {

        if (!DiscordConnection.connected) {
            return;
        }

        try {
            IPCClient client = DiscordConnection.getClient();

            RichPresence.Builder builder = new RichPresence.Builder();

            if (!state.isEmpty()) {
                builder.setState(state);
            }

            if (!details.isEmpty()) {
                builder.setDetails(details);
            }

            // true starts the elapsed timer at the current moment; false reuses Main.TEMPO
            // instead.
            if (createStartTimestamp) {
                builder.setStartTimestamp(Instant.now().toEpochMilli());
            } else {
                builder.setStartTimestamp(Main.TEMPO);
            }

            if (!largeImageText.isEmpty() && !largeImageKey.isEmpty()) {
                builder.setLargeImage(largeImageKey, largeImageText);
            }
            if (!smallImageKey.isEmpty() && !smallImageText.isEmpty()) {
                builder.setSmallImage(smallImageKey, smallImageText);
            }

            // The match, party (1 of 6) and secret values are fixed literals, the same on every
            // call.
            builder.setMatchSecret("matchSecret");
            builder.setParty("partyId", 1, 6);
            builder.setJoinSecret("joinSecret");
            builder.setSpectateSecret("spectateSecret");

            builder.setButtons(
                    Utils.joinButton,
                    Utils.discordButton
            );

            client.sendRichPresence(builder.build());
        } catch (RuntimeException ex) {
            Main.LOGGER.error("Não foi possível criar um Discord Presence: ");
        }
    }

    /**
     * Unlike build, this method lets null arguments and send failures reach the caller, and the
     * caller must pass a usable client.
     */
    public static void forceBuild(IPCClient client, String details, String state, String largeImageKey, String largeImageText, String smallImageKey, String smallImageText, boolean createStartTimestamp) {

        RichPresence.Builder builder = new RichPresence.Builder();

        if (!state.isEmpty()) {
            builder.setState(state);
        }

        if (!details.isEmpty()) {
            builder.setDetails(details);
        }

        if (createStartTimestamp) {
            builder.setStartTimestamp(Instant.now().toEpochMilli());
        } else {
            builder.setStartTimestamp(Main.TEMPO);
        }

        if (!largeImageText.isEmpty() && !largeImageKey.isEmpty()) {
            builder.setLargeImage(largeImageKey, largeImageText);
        }
        if (!smallImageKey.isEmpty() && !smallImageText.isEmpty()) {
            builder.setSmallImage(smallImageKey, smallImageText);
        }

        builder.setMatchSecret("matchSecret");
        builder.setParty("partyId", 1, 6);
        builder.setJoinSecret("joinSecret");
        builder.setSpectateSecret("spectateSecret");

        builder.setButtons(
                Utils.joinButton,
                Utils.discordButton
        );

        client.sendRichPresence(builder.build());
    }

}
