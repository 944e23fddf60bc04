/*
 * Shows a follow-confirmation popup with the followed user's avatar and one action button. Tapping
 * the button notifies the optional listener and then closes the popup. judgeShow attaches the
 * layout, sets full width with a fade animation and shows it.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.R;

import app.common.image.loader.ImageLoadHelper;

public class FollowSuccessDialog extends Dialog {

    public Activity activity;
    public ViewGroup mViewGroup;

    public FollowSuccessDialog(Activity context, String img) {
        super(context, R.style.MyDialogStyle);
        activity = context;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_follow_success_dialog, null);
        // The listener is read at tap time, so it may be set after construction. The popup closes
        // whether or not a listener is set.
        mViewGroup.findViewById(R.id.go_open_tv).setOnClickListener(v -> {
            if (mOnFollowOkListener != null) {
                mOnFollowOkListener.onOk();
            }
            dismiss();
        });
        CircleImageView view = mViewGroup.findViewById(R.id.iv_head);
        ImageLoadHelper.loadImage(context, img, view);
        // A tap outside the popup does not close it.
        setCanceledOnTouchOutside(false);
    }


    /**
     * This is the only place the content view is attached and show is called. It does nothing when
     * there is no window.
     */
    public void judgeShow() {
        final Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setContentView(mViewGroup);
        // Full screen width, with the height wrapping the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        show();
    }


    public OnFollowOkListener mOnFollowOkListener;

    public void setOnFollowOkListener(OnFollowOkListener onFollowOkListener) {
        mOnFollowOkListener = onFollowOkListener;
    }

    public interface OnFollowOkListener {
        void onOk();
    }
}
