package os.imlive.floating.ui.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Works around the Android 8.0 crash "Only fullscreen opaque activities can request orientation"
 * for translucent activities that declare a fixed orientation: on 8.0 such an activity's
 * requested orientation is reset to unspecified before it is created.
 */
public class ActivityHook {

    public static void hookOrientation(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (Exception ignored) {
            // Left as declared when the field cannot be reached.
        }
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray array = activity.obtainStyledAttributes(windowStyleable);
            try {
                Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                method.setAccessible(true);
                return (boolean) method.invoke(null, array);
            } finally {
                array.recycle();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
