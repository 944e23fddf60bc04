/*
 * Shows a red-packet popup that displays a diamond amount and can only be closed with its close
 * button. The amount comes from setData before the dialog is built, or from saved state after
 * recreation, and is written into tvAmount once while the dialog is created. Tapping open hides
 * the closed layout and shows the opened one. It then slides the result panel up, reveals the
 * amount and notifies the listener when the slide ends. showDialogWith and cancelDialog manage a
 * separate loading dialog on the activity's fragment manager.
 */
package os.imlive.floating.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.LoadingDialog;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;

public class SuperRedPacketDialog extends BaseDialog {


    /**
     * Within this file only onRefreshRedPacket is invoked, once the open animation finishes;
     * follow is never called here.
     */
    public interface OnGiftGivingListener {
        void follow();

        void onRefreshRedPacket();
    }

    @BindView(R.id.rly_open)
    public RelativeLayout rlyOpen;
    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;
    @BindView(R.id.lly_result)
    public LinearLayout llyResult;
    @BindView(R.id.lly_amount)
    public LinearLayout llyAmount;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    /**
     * Diamond amount to display, set by setData and saved under the "amount" key so a recreated
     * fragment shows the same number.
     */
    public long mAmount;
    public Window mWindow;
    public Unbinder mUnbinder;
    /**
     * Hosting activity captured in onCreate; it builds the Dialog, supplies the fragment manager
     * for the loading dialog and is checked for finishing.
     */
    public FragmentActivity context;
    public LoadingDialog mDialog;
    public OnGiftGivingListener onGiftGivingListener;

    public SuperRedPacketDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (savedInstanceState != null) {
            // The current field value is the fallback, so a bundle without "amount" leaves mAmount
            // unchanged.
            mAmount = savedInstanceState.getLong("amount", mAmount);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("amount", mAmount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_super_red_packet, null);
        mUnbinder = ButterKnife.bind(this, dialogView);
        Dialog dialog = new Dialog(context, R.style.BottomOutDialog);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside closes the popup, so iv_close is the only way
        // out.
        dialog.setCancelable(false);
        mWindow = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window as tall as its
        // content, centred and with no dimming behind it.
        mWindow.setLayout(-1, -2);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setDimAmount(0);
        initView();
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Width and gravity are set again each time the fragment starts, not only when the dialog
        // is first built.
        mWindow.setLayout(-1, -2);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views; a second unbind on the same Unbinder throws, and
        // onDestroyView runs once per view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }

    /**
     * Call this before the dialog is created: initView reads mAmount only once, so later calls
     * change the saved value but not the displayed text.
     */
    public void setData(long amount) {
        mAmount = amount;
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener){
        this.onGiftGivingListener = onGiftGivingListener;
    }

    private void initView() {
        // The number comes first, followed by the diamond_unit string, so an amount of 520 appears
        // as 520 and then that unit text.
        tvAmount.setText(mAmount+getResources().getString(R.string.diamond_unit));
    }

    /**
     * One LoadingDialog is created lazily and reused. While it is already added, further calls
     * neither show it again nor change its text.
     */
    public void showDialogWith(String text) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(text));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    public void cancelDialog() {
        // The dismiss happens only while the loading dialog is attached and the activity is not
        // finishing. Allowing state loss avoids an exception when this runs after state has been
        // saved.
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    /**
     * Both buttons reach this method through debounced listeners, so a quick double tap does not
     * start the animation twice.
     */
    @OnClick({R.id.iv_close, R.id.iv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                rlyOpen.setVisibility(View.GONE);
                rlyClose.setVisibility(View.VISIBLE);
                MobAgent.pushRoomSuperPacketOpen(getActivity());
                startResultView();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void startResultView(){
        int[] location = new int[2];
        llyResult.getLocationInWindow(location);
        // A negative translationY moves the panel upward, from its laid-out position to 78dp above
        // it.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(llyResult, "translationY", 0, -DensityUtil.dp2px(78));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet .playTogether(translationY);
        // The set holds only the one translation, which therefore lasts 400 ms.
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The check is needed because the animation can end after unbind has set llyAmount
                // to null.
                if(llyAmount != null){
                    llyAmount.setVisibility(View.VISIBLE);
                }
                if(onGiftGivingListener != null){
                    // The refresh callback fires only once the slide has finished, and is skipped
                    // when no listener was set.
                    onGiftGivingListener.onRefreshRedPacket();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet .start();
    }
}
