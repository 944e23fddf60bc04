/*
 * A plain Dialog that builds its view and click handlers in the constructor but attaches the view
 * to the window only in judgeShow. judgeShow also sets full width, the fade animation and zero
 * decor padding before showing, so calling show() directly skips the content view and those window
 * settings. The click handlers read mListener at tap time, so the listener can be set at any point
 * before a tap.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.floating.R;

/**
 * Asks about notifications: a message and two buttons (left, right) with the given texts. Either
 * button closes the dialog and then reports to the listener.
 */
public class NotificationPermissionDialog extends Dialog {

    public FragmentActivity activity;
    public ViewGroup mViewGroup;
    public TextView tvContent;
    public TextView tvLeft;
    public TextView tvRight;
    public OnNotificationButtonClickedListener mListener;

    /**
     * buttons holds the left and the right button's text; cancelable says whether back and taps
     * outside close it.
     */
    public NotificationPermissionDialog(String content, String[] buttons, boolean cancelable, FragmentActivity activity) {
        // Uses the app's MyDialogStyle theme for the window.
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_notification_permission, null);
        tvContent = mViewGroup.findViewById(R.id.tv_content);
        tvLeft = mViewGroup.findViewById(R.id.tv_left);
        tvRight = mViewGroup.findViewById(R.id.tv_right);
        tvContent.setText(content);
        // Missing texts keep the layout's default labels: a null or empty array keeps both, and a
        // single entry sets only the left one.
        if (buttons != null && buttons.length > 0) {
            tvLeft.setText(buttons[0]);
        }
        if (buttons != null && buttons.length > 1) {
            tvRight.setText(buttons[1]);
        }
        // The dialog is dismissed first and the listener runs afterwards; with no listener a tap
        // only closes it.
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onLeftButtonClicked();
            }
        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onRightButtonClicked();
            }
        });
        // One flag controls both the back key and taps outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setOnNotificationButtonClickedListener(OnNotificationButtonClickedListener listener) {
        mListener = listener;
    }

    /**
     * Returns without showing when the activity is missing or finishing, or when the dialog has no
     * window.
     */
    public void judgeShow() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The content view is attached here rather than in the constructor, so nothing is shown
        // until this method runs.
        window.setContentView(mViewGroup);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        // Removes the decor view's padding so the MATCH_PARENT width reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        show();
    }

    public interface OnNotificationButtonClickedListener {
        void onLeftButtonClicked();

        void onRightButtonClicked();
    }
}
