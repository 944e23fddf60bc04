package k.d0.a.n;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

/**
 * Status bar styling and the notification permission check.
 */
public class d_2 {

    /**
     * Makes the status bar transparent and lays the activity's content out beneath it.
     */
    public static void h0(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean L(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
