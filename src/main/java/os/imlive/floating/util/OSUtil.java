package os.imlive.floating.util;

import android.os.Build;

/**
 * Device vendor checks.
 */
public class OSUtil {

    /**
     * True on Xiaomi (MIUI) devices.
     */
    public static boolean isxiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
