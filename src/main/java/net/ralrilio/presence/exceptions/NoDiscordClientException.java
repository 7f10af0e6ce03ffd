/*
 * Checked exception with no data, caught by DiscordConnection when connecting fails.
 */
package net.ralrilio.presence.exceptions;

public class NoDiscordClientException extends Exception {
}
