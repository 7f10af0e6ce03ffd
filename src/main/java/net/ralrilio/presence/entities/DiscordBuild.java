package net.ralrilio.presence.entities;

/**
 * Which Discord build to connect to; ANY takes whichever answers.
 */
public enum DiscordBuild {
    ANY
}
