/*
 * Shows text in a short toast on the application instance, making a new toast for each call.
 */
package shared.app.base.util;

import android.widget.Toast;

import os.imlive.floating.FloatingApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(FloatingApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
