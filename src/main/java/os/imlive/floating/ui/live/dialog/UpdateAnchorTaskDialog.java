/*
 * Shows a full-width dialog offering the user a choice between starting a task and giving up. The
 * constructor inflates the layout and wires the buttons: both dismiss, and the start button first
 * calls the listener. judgeShow stores the listener, attaches the content, sets window size,
 * animation and padding, and then shows the dialog. If the window is null, nothing is shown.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import os.imlive.floating.R;

public class UpdateAnchorTaskDialog extends Dialog {

    public Activity activity;
    public ViewGroup mViewGroup;
    public OnStartTaskListener onStartTaskListener;

    public UpdateAnchorTaskDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;

        // The layout is inflated without a parent and is only placed in the window by judgeShow,
        // so showing works through that method.
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_task_update, null);
        mViewGroup.findViewById(R.id.tv_give_up).setOnClickListener(view -> {
            dismiss();
        });

        mViewGroup.findViewById(R.id.tv_start_task).setOnClickListener(view -> {
            // The listener is assigned only by judgeShow and may be null, in which case the start
            // button just dismisses.
            if (onStartTaskListener != null){
                onStartTaskListener.clickStartTask();
            }
            dismiss();
        });

        // Touching outside closes the dialog without calling the listener, the same as giving up.
        setCanceledOnTouchOutside(true);
    }

    public void judgeShow(OnStartTaskListener listener){
        onStartTaskListener = listener;
        Window window = getWindow();
        if (null != window) {
            window.setContentView(mViewGroup);
            // The size is applied after setContentView, making the content span the full width and
            // take only the height it needs.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            // Zero decor padding removes the default window insets, so the content runs edge to
            // edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            show();
        }
    }

    public interface OnStartTaskListener{
        void clickStartTask();
    }
}
