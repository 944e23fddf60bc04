/*
 * Shows a popup for a completed wish gift: the constructor inflates the layout, binds the view
 * fields and fills them from the given LiveWishGiftComplete. Nothing appears until judgeShow
 * attaches that layout to the window and calls show(). Tapping the tv_open_blind_box view
 * dismisses the popup, and touches outside it are ignored.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.vm.LiveViewModel;

public class CompleteAnchorWishGiftDialog extends Dialog {
    public FragmentActivity activity;
    public ViewGroup mViewGroup;
    public LiveWishGiftComplete complete;

    public LiveViewModel mLiveViewModel;

    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_gift_name)
    public AppCompatTextView tvGiftName;
    @BindView(R.id.tv_gift_number)
    public AppCompatTextView tvGiftNumber;
    @BindView(R.id.tv_repay_mode)
    public AppCompatTextView tvRepayMode;

    public CompleteAnchorWishGiftDialog(FragmentActivity activity, LiveWishGiftComplete complete) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.complete = complete;
        // Inflated with a null parent, so its sizing comes from the window setup in judgeShow.
        // Binding has to follow inflation because the fields are looked up inside this view.
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_complete_anchor_wish, null, false);
        ButterKnife.bind(this, mViewGroup);
        // Scoped to the activity, so this dialog gets the same LiveViewModel instance as anything
        // else in that activity.
        mLiveViewModel = new ViewModelProvider(this.activity).get(LiveViewModel.class);
        mViewGroup.findViewById(R.id.tv_open_blind_box).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * When complete is null, nothing is filled in and the layout keeps its default contents.
     */
    private void initView() {
        if (complete != null) {
            // A null or empty image URL falls back to the default head photo as a background
            // instead of a remote load.
            if (TextUtils.isEmpty(complete.getGiftImg()))
                ivImg.setBackgroundResource(R.mipmap.default_head_photo);
            else
                ImageLoader.load(FloatingApplication.getInstance(), complete.getGiftImg(), ivImg);
            tvGiftName.setText(complete.getGiftName());
            // Prefixes the count with an asterisk, so a num of 3 shows as "*3".
            tvGiftNumber.setText("*" + complete.getNum());
            tvRepayMode.setText(complete.getRepay());
        }
    }

    public void judgeShow() {
        // Content, full-width wrap-height layout, fade animation and zero decor padding are
        // applied just before show(). If there is no window, nothing is shown.
        Window w = getWindow();
        if (w != null) {
            w.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            w.getDecorView().setPadding(0, 0, 0, 0);
            w.setAttributes(lp);
            show();
        }

    }
}
