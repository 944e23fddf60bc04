/*
 * Shows text in a short toast on the application instance. Both methods behave the same and make a
 * new toast on every call.
 */
package s.a.b.d;

import android.widget.Toast;

import os.imlive.floating.FloatingApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void showSuccess(String text) {
        Toast.makeText(FloatingApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String text) {
        Toast.makeText(FloatingApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
