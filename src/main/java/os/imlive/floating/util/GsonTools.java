package os.imlive.floating.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson for the IM payloads and stored JSON.
 */
public class GsonTools {

    private static final Gson GSON = new Gson();

    /**
     * Parses json into clazz. Returns null for empty or malformed input instead of throwing.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
