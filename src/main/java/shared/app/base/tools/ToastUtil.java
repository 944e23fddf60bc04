package shared.app.base.tools;

import android.content.Context;
import android.widget.Toast;

import os.imlive.floating.FloatingApplication;

/**
 * Short toasts on the application context. One toast is kept and reused, so a new text replaces
 * the one showing instead of queueing behind it.
 */
public class ToastUtil {

    public static Toast toast;

    public static void showSuccess(String text) {
        show(text);
    }

    public static void showFail(String text) {
        show(text);
    }

    private static void show(String text) {
        Context appContext = FloatingApplication.getInstance().getApplicationContext();
        if (toast == null) {
            toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
