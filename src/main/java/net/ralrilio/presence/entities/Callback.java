package net.ralrilio.presence.entities;

import java.util.function.Consumer;

import com.google.gson.JsonObject;

/**
 * Handed the JSON of each event it is subscribed to.
 */
public record Callback(Consumer<JsonObject> success) {
}
