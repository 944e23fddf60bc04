/*
 * Shows the gift won from opening a blind box: its image, its name and the result's value text.
 * UserObtainBlindBoxDialog creates it when an open response has no URL to route to, and calls
 * judgeShow to attach the layout and display it. The accept button logs a click and dismisses the
 * dialog, and touching outside also closes it.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.MobAgent;

/**
 * 开宝箱获取礼物结果弹窗
 */
public class UserOpenBlindBoxDialog extends Dialog {
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_gift_name)
    public TextView tvGiftName;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    /**
     * Inflated with no parent in the constructor and set as the window content in judgeShow.
     */
    public ViewGroup mViewGroup;
    public Activity activity;
    /**
     * May be null, in which case initView leaves every view as the layout defines it.
     */
    public LiveBlindBoxResult blindBoxResult;

    public UserOpenBlindBoxDialog(Activity context, LiveBlindBoxResult blindBoxResult) {
        super(context, R.style.MyDialogStyle);
        this.activity = context;
        this.blindBoxResult = blindBoxResult;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_user_open_gfit, null);
        // Binds the annotated fields before initView reads them.
        ButterKnife.bind(this, mViewGroup);
        mViewGroup.findViewById(R.id.tv_accept).setOnClickListener(v -> {
            MobAgent.pushClickBlindBoxGet(activity);
            dismiss();
        });
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        if (blindBoxResult != null) {

            // Without a gift URL the image gets a transparent background instead of a loaded
            // picture.
            if (TextUtils.isEmpty(blindBoxResult.getGiftUrl())) {
                ivImg.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            } else {
                ImageLoader.load(FloatingApplication.getInstance(),blindBoxResult.getGiftUrl(),ivImg);
            }

            tvGiftName.setText(blindBoxResult.getGiftName());
            // The value string from the result is what tvTime displays.
            tvTime.setText(blindBoxResult.getValue());
        }
    }

    /**
     * Nothing is shown until this runs; when the window is null the dialog stays hidden.
     */
    public void judgeShow() {
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.animation_fade;
            // Zero decor padding lets the content reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }

}
