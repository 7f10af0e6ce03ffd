/*
 * Turns a hyphen-separated presence string from a Spigot plugin into a RichPresence. It fills
 * placeholders with local player data and adds the shared join and Discord buttons.
 */
package net.ralrilio.utils.handlers;

import java.time.Instant;

import net.ralrilio.Main;
import net.ralrilio.presence.entities.RichPresence;
import net.ralrilio.utils.Utils;

public class PresenceReader {

    private static String format(String s) {
        // remove o separador usado pelo plugin Spigot
        s = s.replace("\\-", "");
        s = s.trim();
        s = s.replace("%player%", Utils.name());
        s = s.replace("%url%", Utils.generateAvatarImage());
        s = s.replace("%format%", Utils.smallFormatter());
        return s;
    }

    private static boolean isSet(String s) {
        return !s.equals("x");
    }

    public static RichPresence fromSpigotPlugin(String text) {
        // The text needs at least seven fields, because indexes up to 6 are read; fewer fields
        // throw ArrayIndexOutOfBoundsException. Example: "A-B-logo-%player%-x-x-x" gives details
        // A, state B, large image logo captioned with the player's name, no small image, and start
        // time Main.TEMPO.
        String[] args = text.split("\\-");

        RichPresence.Builder builder = new RichPresence.Builder();

        if (isSet(args[0])) {
            builder.setDetails(format(args[0]));
        }
        if (isSet(args[1])) {
            builder.setState(format(args[1]));
        }
        if (isSet(args[2])) {
            builder.setLargeImage(format(args[2]), format(args[3]));
        }
        if (isSet(args[4])) {
            builder.setSmallImage(format(args[4]), format(args[5]));
        }

        if (isSet(args[6]) || args[6].equals("true")) {
            builder.setStartTimestamp(Instant.now().toEpochMilli());
        } else {
            builder.setStartTimestamp(Main.TEMPO);
        }

        builder.setButtons(
                Utils.joinButton,
                Utils.discordButton
        );

        return builder.build();
    }
}
