package os.imlive.floating.util;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small string helpers.
 */
public class StringUtils {

    /**
     * The red packet count for the badge: "" for none, the number up to 99, "99+" above.
     */
    public static String getRedPacketNumber(int count) {
        if (count <= 0) {
            return "";
        }
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * The value of key in install parameters given either as a JSON object or as a query string
     * ("a=1&b=2", URL-decoded). "" when absent.
     */
    public static String getValue(String params, String key) {
        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(key)) {
            return "";
        }
        String trimmed = params.trim();
        if (trimmed.startsWith("{")) {
            try {
                return new JSONObject(trimmed).optString(key, "");
            } catch (JSONException e) {
                return "";
            }
        }
        int query = trimmed.indexOf('?');
        if (query >= 0) {
            trimmed = trimmed.substring(query + 1);
        }
        for (String pair : trimmed.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                String value = Uri.decode(pair.substring(eq + 1));
                return value != null ? value : "";
            }
        }
        return "";
    }
}
