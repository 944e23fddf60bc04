package os.imlive.floating.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import os.imlive.floating.FloatingApplication;

/**
 * dp / sp / px conversions and the screen size, all taken from the application's display
 * metrics (the system metrics before the application exists).
 */
public class DensityUtil {

    private static DisplayMetrics getMetrics() {
        FloatingApplication app = FloatingApplication.getInstance();
        Resources resources = app != null ? app.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel: at density 3, 1.5dp is 5px (4.5 + 0.5).
     */
    public static int dp2px(float dp) {
        return (int) (dp * getMetrics().density + 0.5f);
    }

    /**
     * Same conversion through TypedValue; the result is truncated, not rounded.
     */
    public static int dp2px2(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics());
    }

    public static int px2dp(float px) {
        return (int) (px / getMetrics().density + 0.5f);
    }

    /**
     * Uses the scaled density, so the user's font size setting is included.
     */
    public static int sp2px(float sp) {
        return (int) (sp * getMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }
}
