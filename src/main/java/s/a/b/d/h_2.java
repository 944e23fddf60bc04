package s.a.b.d;

import android.widget.Toast;

import androidx.annotation.StringRes;

import os.imlive.floating.FloatingApplication;

/**
 * Toasts by string resource.
 */
public class h_2 {

    /**
     * Shows the string resId in a short toast on the application context.
     */
    public static void d(@StringRes int resId) {
        Toast.makeText(FloatingApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
