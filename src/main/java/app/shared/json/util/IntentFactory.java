package app.shared.json.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON parsing with Gson.
 */
public class IntentFactory {

    private static final Gson GSON = new Gson();

    /**
     * Parses json into an object of type (which may be generic, e.g. from a TypeToken).
     */
    public static <T> T parseJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
