/*
 * Shows a full-screen, undimmed guide overlay that the user steps through by clicking, and then
 * reports that the guide has ended. onCreate caches the host activity, which onCreateDialog then
 * uses to inflate the layout. onCreateDialog binds the views through the generated binder, sizes
 * both guide images to the screen width, and swallows the back key. onViewClicked drives the
 * steps. The first click on right_up_down_rl swaps its icon, and the second hides it and shows
 * guideFl1. know_btn_1 swaps guideFl1 for guideFl2. know_btn_2 dismisses the dialog and calls the
 * OnLiveGuideListener if one is set.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import common.helper.base.util.IntentFactory;

import common.screen.base.util.display.DisplayUtil;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.dialog.BaseDialog;

public class LiveGuideDialog extends BaseDialog {

    @BindView(R.id.guide_fl1)
    public FrameLayout guideFl1;
    @BindView(R.id.guide_fl2)
    public FrameLayout guideFl2;
    @BindView(R.id.guide_img_1)
    public AppCompatImageView guideImg1;
    @BindView(R.id.guide_img_2)
    public AppCompatImageView guideImg2;
    @BindView(R.id.right_up_down_rl)
    public RelativeLayout rightUpDownRl;
    @BindView(R.id.up_down_img)
    public AppCompatImageView upDownImg;

    /**
     * Host activity cached in onCreate. It is the context for inflation and for the Dialog, so
     * onCreateDialog depends on onCreate having run first.
     */
    public FragmentActivity fragmentActivity;
    public Unbinder mUnbinder;

    /**
     * Click counter for right_up_down_rl: 0 before its first click and 1 afterwards. Nothing
     * resets it, so every later click takes the else branch.
     */
    public int count;
    public OnLiveGuideListener mOnLiveGuideListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(fragmentActivity, R.layout.include_live_new_user_guide, null);
        // Binding must precede the image sizing below, because guideImg1 and guideImg2 are null
        // until the binder assigns them.
        mUnbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(fragmentActivity, R.style.Dialog_full);
        Window dialogWindow = IntentFactory.createDialogWindow(dialog, contentView, false, false);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A dim amount of 0 leaves the screen behind the full-screen window undarkened.
        dialogWindow.setDimAmount(0.0f);

        int screenW = DisplayUtil.getScreenWidth(fragmentActivity);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideImg1.getLayoutParams();
        layoutParams.width = screenW;
        // Height keeps a 217:375 ratio to the width, and multiplying before dividing keeps integer
        // precision. For example, width 1080 gives 234360 / 375 = 624 pixels after truncation.
        layoutParams.height = 217 * screenW / 375;
        guideImg1.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) guideImg2.getLayoutParams();
        layoutParams2.width = screenW;
        layoutParams2.height = 217 * screenW / 375;
        guideImg2.setLayoutParams(layoutParams2);

        // Swallow the back key while the guide is showing
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Guarded because mUnbinder stays null if onCreateDialog never ran.
            mUnbinder.unbind();
        }
    }

    /**
     * Handles all four bound ids in one switch. content_rl has no case, so its clicks reach
     * default and change nothing.
     */
    @OnClick({R.id.right_up_down_rl, R.id.know_btn_1, R.id.know_btn_2, R.id.content_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_up_down_rl:
                if (count == 0) {
                    count = 1;
                    upDownImg.setImageResource(R.mipmap.guide_updown_icon);
                } else {
                    rightUpDownRl.setVisibility(View.GONE);
                    guideFl1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.know_btn_1:
                guideFl1.setVisibility(View.GONE);
                guideFl2.setVisibility(View.VISIBLE);
                break;
            case R.id.know_btn_2:
                guideFl2.setVisibility(View.GONE);
                // Dismissing with state loss allowed avoids the exception a plain dismiss throws
                // after the host has saved its state. The listener is called after dismissal is
                // requested.
                dismissAllowingStateLoss();
                if (mOnLiveGuideListener != null) {
                    mOnLiveGuideListener.onEnd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Completion callback. onEnd is called on each click of know_btn_2 while a listener is set.
     */
    public interface OnLiveGuideListener {
        void onEnd();
    }

    public void setOnLiveGuideListener(OnLiveGuideListener mOnLiveGuideListener) {
        this.mOnLiveGuideListener = mOnLiveGuideListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
