/*
 * Reports the screen width in pixels, read from a context's display metrics.
 */
package common.screen.base.util.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics.
 */
public class DisplayUtil {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        // The metrics come from the context's resources, so the width follows the current
        // orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
