package os.imlive.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Dialog with the given layout as content, full width, placed by gravity (e.g. at the bottom).
 */
public class DialogView extends Dialog {

    public View contentView;

    public DialogView(@NonNull Context context, int layoutId, int style, int gravity) {
        super(context, style);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            window.setAttributes(params);
        }
    }

    /**
     * The view with that id inside the content, or null.
     */
    public View getView(int viewId) {
        return contentView.findViewById(viewId);
    }
}
