/*
 * Returns the screen height in pixels, as the display metrics of the given context's resources
 * report it.
 */
package support.app.base.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics.
 */
public class ScreenUtil {

    /**
     * The screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
