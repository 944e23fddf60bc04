/*
 * Gives the screen width in pixels, as the context's resources report it.
 */
package kit.common.android.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics.
 */
public class ScreenUtil {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        // These metrics reflect the context's current configuration, so the width changes when the
        // device rotates.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
