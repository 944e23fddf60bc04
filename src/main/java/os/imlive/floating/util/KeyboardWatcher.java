package os.imlive.floating.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's decor view and reports the soft keyboard opening (with its height) and
 * closing, judged from how much of the screen the visible frame leaves uncovered.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }

    public Context context;
    public View rootView;
    public OnKeyboardToggleListener listener;
    public boolean keyboardShown;
    public int lastKeyboardHeight;

    public KeyboardWatcher(Context context) {
        this.context = context;
    }

    /**
     * Starts watching the view's tree. A second call moves the watch to the new view.
     */
    public void init(View rootView, OnKeyboardToggleListener listener) {
        if (this.rootView != null) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        this.rootView = rootView;
        this.listener = listener;
        keyboardShown = false;
        lastKeyboardHeight = 0;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null || listener == null) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        if (screenHeight <= 0) {
            return;
        }
        int keyboardHeight = screenHeight - visible.bottom;
        // Less than a sixth of the screen is navigation or status bars, not a keyboard.
        if (keyboardHeight > screenHeight / 6) {
            if (!keyboardShown || keyboardHeight != lastKeyboardHeight) {
                keyboardShown = true;
                lastKeyboardHeight = keyboardHeight;
                listener.onKeyboardShown(keyboardHeight);
            }
        } else if (keyboardShown) {
            // Closed is reported only after the keyboard has been seen open.
            keyboardShown = false;
            lastKeyboardHeight = 0;
            listener.onKeyboardClosed();
        }
    }
}
