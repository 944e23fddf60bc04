package app.common.ui.helper;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.io.File;

/**
 * Dialog window set-up and local file checks.
 */
public class IntentFactory {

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
     * Whether a non-empty local file exists at path.
     */
    public static boolean isFileReady(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /**
     * Sizes the window to width x height, places it by gravity and dims what is behind it by
     * dimAmount (0 = no dimming, 1 = black).
     */
    public static void setWindowLayout(Window window, int width, int height, int gravity, float dimAmount) {
        window.setLayout(width, height);
        window.setGravity(gravity);
        window.setDimAmount(dimAmount);
    }
}
