package outline.shared.common.helper;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import os.imlive.floating.data.model.User;

/**
 * Dialog window set-up and the stored signed-in user.
 */
public class IntentFactory {

    /**
     * Sizes the window to width x height, places it by gravity and dims what is behind it by
     * dimAmount (0 = no dimming, 1 = black).
     */
    public static void applyDialogWindow(Window window, int width, int height, int gravity, float dimAmount) {
        window.setLayout(width, height);
        window.setGravity(gravity);
        window.setDimAmount(dimAmount);
    }

    /**
     * Sets contentView as the dialog's content and whether it can be cancelled (back key) and
     * cancelled by a touch outside it. Returns the dialog's window for the caller to lay out.
     */
    public static Window createDialogWindow(Dialog dialog, View contentView, boolean cancelable, boolean canceledOnTouchOutside) {
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog.getWindow();
    }

    /**
     * The signed-in user as stored on this device, or null when nobody is signed in.
     */
    public static User loadSavedUser() {
        return app.data.user.store.IntentFactory.loadUser();
    }
}
