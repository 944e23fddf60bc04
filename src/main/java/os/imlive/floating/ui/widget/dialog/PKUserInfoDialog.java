/*
 * Shows an incoming PK invitation with a countdown. It displays the inviter's weekly wins, losses
 * and draws, name, avatar, level, VIP and plum-flower badges, and gender icon. The caller supplies
 * listeners for the left and right buttons and the avatar, plus a callback that receives
 * pkUserInfo. The dialog passes itself to a NumCountTimer as its IPKUserInfoCallback. When that
 * callback fires, the dialog dismisses, which also stops the timer, and forwards the call to the
 * caller's callback. showDialogComm must be called after construction to attach the layout and
 * show it.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Gender;
import os.imlive.floating.data.model.IPKUserInfoCallback;
import os.imlive.floating.data.model.PKInviteInfo;
import os.imlive.floating.data.model.PKInviteUser;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.widget.NumCountTimer;
import os.imlive.floating.util.DensityUtil;

import sdk.app.base.image.ImageLoadHelper;

public class PKUserInfoDialog extends Dialog implements IPKUserInfoCallback {
    /**
     * Holds the inflated layout between the constructor, which fills it, and showDialogComm, which
     * makes it the window content.
     */
    public ViewGroup mViewGroup = null;
    /**
     * Started in the constructor, then cancelled and cleared in dismiss, so it is null after the
     * first dismiss.
     */
    public NumCountTimer mNumCountTimer;
    public Context context;
    /**
     * Must be non-null, since pkUserInfo calls it without a check.
     */
    public IPKUserInfoCallback mIPKUserInfoCallback;

    public PKUserInfoDialog(Context context, PKInviteInfo inviteInfo, View.OnClickListener leftOnclik,
                            View.OnClickListener rightOnclik, View.OnClickListener avatarOnclik
    , IPKUserInfoCallback callback) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.mIPKUserInfoCallback = callback;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_pk_user_info_dialog, null);
        View leftView = mViewGroup.findViewById(R.id.tv_left);
        leftView.setOnClickListener(leftOnclik);
        View rightView = mViewGroup.findViewById(R.id.tv_right);
        rightView.setOnClickListener(rightOnclik);
        View avatarView = mViewGroup.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(avatarOnclik);

        // Each cast throws ClassCastException if the view under that id is not of the cast type.
        TextView tv_week_victory = (AppCompatTextView) mViewGroup.findViewById(R.id.tv_week_victory);
        TextView tv_week_defeat = (AppCompatTextView) mViewGroup.findViewById(R.id.tv_week_defeat);
        TextView tv_week_draw = (AppCompatTextView) mViewGroup.findViewById(R.id.tv_week_draw);
        TextView tvUsername = (AppCompatTextView)mViewGroup.findViewById(R.id.tv_username);
        AppCompatImageView ivAvatar = (AppCompatImageView) mViewGroup.findViewById(R.id.iv_avatar);
        AppCompatTextView mTimertaskTv = (AppCompatTextView)mViewGroup.findViewById(R.id.tv_timertask);
        AppCompatImageView ivGender = (AppCompatImageView) mViewGroup.findViewById(R.id.iv_gender);
        AppCompatImageView ivLevel = (AppCompatImageView) mViewGroup.findViewById(R.id.iv_level);
        AppCompatImageView ivVip = (AppCompatImageView) mViewGroup.findViewById(R.id.iv_vip);
        AppCompatImageView ivPlumFlower = (AppCompatImageView) mViewGroup.findViewById(R.id.iv_plum_flower);


        // Built with 11 * 1000 = 11000 and 1000, the countdown text view, the "s" string and this
        // dialog as its callback. It starts at once, before the dialog is shown.
        mNumCountTimer = new NumCountTimer(11*1000, 1000, mTimertaskTv, "s", this);
        mNumCountTimer.start();


        // inviteInfo must not be null. A null invite user or user base leaves the matching views
        // at their layout defaults.
        PKInviteUser user = inviteInfo.getPKInviteUser();
        if(user!=null) {

            // Appending an empty string turns each numeric count into its decimal text; for
            // example, 3 wins shows as "3".
            tv_week_victory.setText(user.getWins() + "");
            tv_week_defeat.setText(user.getLose() + "");
            tv_week_draw.setText(user.getTie() + "");

            UserBase userBase = user.getUser();
            if(userBase!=null) {
                tvUsername.setText(userBase.getName());

                ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(), ivAvatar, R.drawable.comm_head_round);
                //2.级别等级
                if (userBase.getRichLabel() != null) {
                    // The level, VIP and plum-flower badges all load with the same two size
                    // values. Each is hidden with GONE when its source is missing, so it takes no
                    // space.
                    int sizePx = DensityUtil.dp2px(32);
                    int paddPx = DensityUtil.dp2px(16);
                    ImageLoadHelper.loadSizedImage(context, userBase.getRichLabel().getIconUrl(), sizePx, paddPx, ivLevel, true);
                    ivLevel.setVisibility(View.VISIBLE);
                } else {
                    ivLevel.setVisibility(View.GONE);
                }

                //3.vip标签
                if (userBase.getVipLabel() != null) {
                    ivVip.setVisibility(View.VISIBLE);
                    int sizePx = DensityUtil.dp2px(32);
                    int paddPx = DensityUtil.dp2px(16);
                    ImageLoadHelper.loadSizedImage(context, userBase.getVipLabel().getIconUrl(), sizePx, paddPx, ivVip, true);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
                //4.梅花标签
                if (!TextUtils.isEmpty(userBase.getPlumFlowerTag())) {
                    ivPlumFlower.setVisibility(View.VISIBLE);
                    int sizePx = DensityUtil.dp2px(32);
                    int paddPx = DensityUtil.dp2px(16);
                    ImageLoadHelper.loadSizedImage(context, userBase.getPlumFlowerTag(), sizePx, paddPx, ivPlumFlower, true);
                } else {
                    ivPlumFlower.setVisibility(View.GONE);
                }
                //5.性别
                ivGender.setVisibility(View.VISIBLE);
                String genderStr = userBase.getGender();
                Gender gender = Gender.male;
                int icon = R.mipmap.man_icon;
                // Only the exact string "male" gets the man icon; "female", any other value or
                // null gets the lady icon.
                if (!"male".equals(genderStr)) {
                    icon = R.mipmap.lady_icon;
                }
                ivGender.setImageResource(icon);
            }
        }

        // Neither a back press nor an outside tap closes it; it closes through dismiss calls, such
        // as the one in pkUserInfo or ones made from the caller's listeners.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    public void showDialogComm() {
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            this.show();
        }
    }

    /**
     * super.dismiss runs first; the null check lets dismiss be called again without touching the
     * cleared timer.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mNumCountTimer != null) {
            mNumCountTimer.cancel();
            mNumCountTimer = null;
        }
    }

    @Override
    public void pkUserInfo() {
        // Dismissing first stops the timer before the caller's callback runs.
        this.dismiss();
        this.mIPKUserInfoCallback.pkUserInfo();
    }

    /**
     * The callback the room passes for the dialog's introduction: when the dialog reports back
     * (pkUserInfo), click runs.
     */
    public interface IntroductionListener extends IPKUserInfoCallback {
        void click();

        @Override
        default void pkUserInfo() {
            click();
        }
    }
}
