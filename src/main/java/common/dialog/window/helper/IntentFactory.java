package common.dialog.window.helper;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Dialog window set-up.
 */
public class IntentFactory {

    /**
     * Sets contentView as the dialog's content and whether it can be cancelled (back key) and
     * cancelled by a touch outside it. Returns the dialog's window for the caller to lay out.
     */
    public static Window attachContent(Dialog dialog, View contentView, boolean cancelable, boolean canceledOnTouchOutside) {
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog.getWindow();
    }

    /**
     * Sizes the window to width x height, places it by gravity and dims what is behind it by
     * dimAmount (0 = no dimming, 1 = black).
     */
    public static void applyWindow(Window window, int width, int height, int gravity, float dimAmount) {
        window.setLayout(width, height);
        window.setGravity(gravity);
        window.setDimAmount(dimAmount);
    }
}
