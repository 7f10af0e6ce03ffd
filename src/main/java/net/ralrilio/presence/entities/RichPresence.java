/*
 * Holds an activity as a JSON object that Builder assembles key by key, nesting assets,
 * timestamps, party and secrets values in sub-objects created on first use. build and toJson each
 * hand out a deep copy, so later builder calls or edits to returned JSON leave a built presence
 * unchanged.
 */
package net.ralrilio.presence.entities;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A Discord activity, as the JSON that SET_ACTIVITY takes; what was not set is left out.
 */
public class RichPresence {

    private final JsonObject json;

    private RichPresence(JsonObject json) {
        this.json = json;
    }

    public JsonObject toJson() {
        return json.deepCopy();
    }

    public record Button(String label, String url) {
    }

    public static class Builder {

        private final JsonObject json = new JsonObject();

        public Builder setDetails(String details) {
            return put(null, "details", details);
        }

        public Builder setState(String state) {
            return put(null, "state", state);
        }

        public Builder setLargeImage(String key, String text) {
            return put("assets", "large_image", key).put("assets", "large_text", text);
        }

        public Builder setSmallImage(String key, String text) {
            return put("assets", "small_image", key).put("assets", "small_text", text);
        }

        public Builder setStartTimestamp(long start) {
            return put("timestamps", "start", start);
        }

        public Builder setParty(String id, int size, int max) {
            return put("party", "id", id).put("party", "size", new int[] {size, max});
        }

        public Builder setMatchSecret(String secret) {
            return put("secrets", "match", secret);
        }

        public Builder setJoinSecret(String secret) {
            return put("secrets", "join", secret);
        }

        public Builder setSpectateSecret(String secret) {
            return put("secrets", "spectate", secret);
        }

        public Builder setButtons(Button... buttons) {
            return put(null, "buttons", buttons);
        }

        public RichPresence build() {
            return new RichPresence(json.deepCopy());
        }

        /**
         * Creates the sub-object once, so later puts add to it, and a repeated key replaces its
         * earlier value. Gson turns the value into JSON: a null string is stored as JSON null, and
         * setParty("p", 2, 4) gives "party":{"id":"p","size":[2,4]}.
         */
        private Builder put(String object, String key, Object value) {
            if (object != null && !json.has(object)) json.add(object, new JsonObject());
            (object == null ? json : json.getAsJsonObject(object)).add(key, new Gson().toJsonTree(value));
            return this;
        }
    }
}
