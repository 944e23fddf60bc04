package os.imlive.floating.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks, run when an activity stops, whether the app went to the background because another
 * app took the foreground (possible hijacking) or for a harmless reason.
 */
public class AntiHijackingUtil {

    /**
     * Packages that may cover the app without a warning: the system UI (notification shade,
     * recents, screen casting and recording prompts) and the settings app.
     */
    private static final List<String> WHITE_LIST = Arrays.asList(
            "com.android.systemui",
            "com.android.settings",
            "android");

    /**
     * True while one of this app's processes is in the foreground, that is when the app itself
     * opened the next screen.
     */
    public static boolean checkActivity(Context context) {
        String top = getForegroundPackage(context);
        return top != null && top.equals(context.getPackageName());
    }

    /**
     * True when a home screen (launcher) is in the foreground, i.e. the user pressed Home.
     */
    public static boolean isHome(Context context) {
        String top = getForegroundPackage(context);
        return top != null && getHomePackages(context).contains(top);
    }

    /**
     * True when the foreground belongs to the system UI (screen casting / recording prompts,
     * notification shade) or another whitelisted system package.
     */
    public static boolean isReflectScreen(Context context) {
        String top = getForegroundPackage(context);
        return top != null && WHITE_LIST.contains(top);
    }

    private static List<String> getHomePackages(Context context) {
        List<String> names = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> infos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null) {
                names.add(info.activityInfo.packageName);
            }
        }
        return names;
    }

    /**
     * The package of the first foreground process, or null when none is reported.
     */
    private static String getForegroundPackage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null && process.pkgList.length > 0) {
                return process.pkgList[0];
            }
        }
        return null;
    }
}
