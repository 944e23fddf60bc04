package shared.app.base.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Clock readings for timing how long a room takes to show: now() reads the clock, mark() logs a
 * reading or a duration.
 */
public class TimeFormatter {

    private static final String TAG = "TimeFormatter";

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

    /**
     * The current time in milliseconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Logs a time reading or a duration in milliseconds.
     */
    public static void mark(long millis) {
        Log.d(TAG, "mark: " + millis);
    }
}
