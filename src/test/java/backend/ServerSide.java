package backend;

import com.google.gson.JsonElement;

/**
 * What the real server does on its own and the stand-in leaves to tests: changing a setting
 * (returns the old value, for putting it back) and publishing its own IM messages.
 */
public final class ServerSide {

    private ServerSide() {
    }

    public static JsonElement config(StandInBackend b, String key, JsonElement value) {
        synchronized (b.st) {
            JsonElement old = b.st.config.get(key);
            b.st.config.add(key, value);
            return old;
        }
    }

    public static void publish(StandInBackend b, String topic, String json) {
        b.im.raw(topic, json);
    }
}
