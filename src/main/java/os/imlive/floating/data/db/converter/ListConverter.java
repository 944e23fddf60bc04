/*
 * Converts a list of strings to and from a JSON array string with Gson, and maps null to null in
 * both directions.
 */
package os.imlive.floating.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a List&lt;String&gt; column (User.covers) as a JSON array string.
 */
public class ListConverter {

    @TypeConverter
    public static List<String> fromString(String value) {
        if (value == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List of String
        // and not a raw list.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromList(List<String> list) {
        return list == null ? null : new Gson().toJson(list);
    }
}
