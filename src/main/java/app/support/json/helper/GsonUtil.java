package app.support.json.helper;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON parsing with Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Parses json into an object of type (which may be generic, e.g. from a TypeToken).
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
