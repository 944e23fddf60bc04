package os.imlive.floating.util;

import android.os.SystemClock;

/**
 * Debounce for taps.
 */
public class CommonUtils {

    public static final long DEFAULT_INTERVAL = 500L;

    private static long sLastClickTime;

    /**
     * True when this call comes less than 500 ms after the last accepted one. Only accepted calls
     * move the reference time.
     */
    public static boolean isMultipleClicks() {
        return isMultipleClicks(DEFAULT_INTERVAL);
    }

    /**
     * True when this call comes less than interval ms after the last accepted one.
     */
    public static synchronized boolean isMultipleClicks(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
