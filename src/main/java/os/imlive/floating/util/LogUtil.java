/*
 * Wraps android.util.Log so every level passes through one static switch. After disableLog runs,
 * all five methods print nothing. Nothing in this class sets the switch back to true, though the
 * field is public.
 */
package os.imlive.floating.util;

import android.util.Log;

/**
 * @Description: 控制日志是否要输出到控制台
 */

public class LogUtil {
    public static boolean sEnableLog = true;

    public static void d(String tag, String msg) {
        if (sEnableLog) {
            Log.d(tag, msg);
        }
    }
    public static void i(String tag, String msg) {
        if (sEnableLog) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sEnableLog) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sEnableLog) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (sEnableLog) {
            Log.v(tag, msg);
        }
    }

    public static void disableLog() {
        sEnableLog = false;
    }
}
