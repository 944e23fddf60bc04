/*
 * Opens and closes the soft keyboard through InputMethodManager. show focuses the field, then
 * defers the open request until the view's message queue runs. hide closes the keyboard for the
 * given field, or for the activity's focused view when no field is passed.
 */
package os.imlive.floating.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an input field.
 */
public class SoftInputUtil {

    /**
     * Focuses the field and opens the keyboard for it once the field is attached.
     */
    public static void show(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // Making the field focusable in both modes first lets requestFocus succeed even if the
        // layout turned focus off.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The request is posted rather than made now, so it runs after the field is attached and
        // focused. A request made before that is usually ignored.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hide(Context context, EditText editText) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Closing works through a window token, so any view in the same window will do. This
        // fallback only applies when the context is an Activity.
        View target = editText;
        if (target == null && context instanceof android.app.Activity) {
            target = ((android.app.Activity) context).getCurrentFocus();
        }
        // With no field and no focused view, nothing is hidden.
        if (target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
