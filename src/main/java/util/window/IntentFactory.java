package util.window;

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
    public static Window setupDialogWindow(Dialog dialog, View contentView, boolean cancelable, boolean canceledOnTouchOutside) {
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog.getWindow();
    }
}
