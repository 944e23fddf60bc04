/*
 * Shows a full-screen popup for a free gift and, once the user accepts it, flies the gift icon to
 * a point on screen and closes. onCreate reads a LiveGift and target coordinates from the
 * arguments. onCreateDialog builds the window, fills in the name and icon, and starts the entry
 * animations: the panel pops in while the icon scales up, and then a light effect plays on the
 * background. Tapping accept calls the listener's getData and logs an event, but does not close
 * the dialog. The host then calls setData, which needs mWindow, so it must come after
 * onCreateDialog. setData moves rlyImg toward (width, height) while the panel collapses and then
 * dismisses.
 */
package os.imlive.floating.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import common.helper.dialog.window.DialogWindowHelper;
import common.image.loader.util.ImageLoader;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.ui.widget.LoadingDialog;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.MobAgent;

public class LiveSystemGiftDialog extends BaseDialog {

    /**
     * Binding created in onCreateDialog and released in onDestroyView.
     */
    public Unbinder mUnbinder;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.iv_bg)
    public AppCompatImageView ivBg;
    @BindView(R.id.lly_view)
    public RelativeLayout llyView;
    @BindView(R.id.iv_img_2)
    public AppCompatImageView ivImg2;
    @BindView(R.id.rly_img)
    public RelativeLayout rlyImg;
    @BindView(R.id.lly_enter)
    public LinearLayout llyEnter;
    /**
     * Loading dialog created lazily by showDialogWith and closed through cancelDialog.
     */
    public LoadingDialog mDialog;
    /**
     * Host activity captured in onCreate; it supplies the dialog theme context and the fragment
     * manager, so it is null before onCreate runs.
     */
    public FragmentActivity context;
    public LiveGift mData;
    /**
     * Window set in onCreateDialog; setData dereferences it, so setData called earlier would
     * throw.
     */
    public Window mWindow;
    public OnSystemGiftListener onSystemGiftListener;
    /**
     * width and height are the fly target in window pixels; they come from the arguments (0 if
     * absent) and are overwritten by setData.
     */
    public int width;

    public int itemWidth;
    public int height;

    /**
     * Shrinks ivImg to zero on both axes with the default animator duration. ObjectAnimator
     * capitalises the first letter of the property name to find the setter, so "ScaleY" and
     * "scaleX" both resolve to setScaleY and setScaleX.
     */
    private void hideAssignImgView() {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivImg, "ScaleY", 1, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivImg, "scaleX", 1, 0);
        AnimatorSet set = new AnimatorSet();

        set.playTogether(scaleY, scaleX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

            }
        });
        set.start();
    }


    /**
     * Collapses the entry panel to zero over 400 ms, then dismisses the dialog when the set ends;
     * this ends the accept flow started by setData.
     */
    private void hideAssignView() {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llyEnter, "ScaleY", 1, 0);
        scaleY.setDuration(400);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llyEnter, "scaleX", 1, 0);
        scaleX.setDuration(400);
        AnimatorSet set = new AnimatorSet();

        set.playTogether(scaleY, scaleX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * True only when the loading dialog exists, is attached and the host is not finishing, so
     * cancelDialog never dismisses a detached fragment.
     */
    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    public void cancelDialog() {
        if (checkNormally()) {
            // Allowing state loss lets the dismissal go through even after the activity has saved
            // its state.
            mDialog.dismissAllowingStateLoss();
        }
    }

    private void initView() {
        initViewData();
    }

    /**
     * Runs inside onCreateDialog; with no gift data the dialog closes at once.
     */
    private void initViewData() {
        if (mData != null) {
            // For example, a gift name "Rose" with count 3 is shown as "Rose*3个".
            tvName.setText(mData.getGiftName() + "*" + mData.getGiftCount() + "个");
            ImageLoader.load(getActivity(), mData.getIconUrl(), ivImg);
            ImageLoader.load(getActivity(), mData.getIconUrl(), ivImg2);
            // Starts the panel pop-in, which also starts the icon scale-in; the panel is made
            // visible in the same pass.
            showAssignView();
            llyEnter.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = (LiveGift) bundle.getSerializable("data");

            width = bundle.getInt("width");
            itemWidth = bundle.getInt("itemWidth");
            height = bundle.getInt("height");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_system_gift, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog);
        Dialog activity = dialog;
        Window window = DialogWindowHelper.setupDialogWindow(activity, view, true, true);
        mWindow = window;
        // Matching the parent on both axes lets the panel sit centred and lets the flying view
        // reach any point in the window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER);
        initView();
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_accept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_accept:
                if (onSystemGiftListener != null) {
                    onSystemGiftListener.getData();
                }
                MobAgent.pushRoomFreeGift(getActivity());
                break;
        }
    }


    /**
     * Stores the new target, clears the dim so the screen behind shows through during the flight,
     * and swaps ivImg for its copy ivImg2. It then starts the flight, the panel collapse and the
     * icon shrink together; each runs about 400 ms except the icon, which uses the default
     * duration.
     */
    public void setData(int width, int itemWidth, int height) {
        this.itemWidth = itemWidth;
        this.width = width;
        this.height = height;
        mWindow.setDimAmount(0);
        showAssignView(rlyImg);
        ivImg.setVisibility(View.GONE);
        ivImg2.setVisibility(View.VISIBLE);
        hideAssignView();
        hideAssignImgView();
    }

    public void setOnSystemGiftListener(OnSystemGiftListener onSystemGiftListener) {
        this.onSystemGiftListener = onSystemGiftListener;
    }

    /**
     * Scales ivImg from 0 to 1 over 400 ms, and only when that finishes starts the light animation
     * on ivBg.
     */
    private void showAssignImgView() {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivImg, "ScaleY", 0, 1);
        scaleY.setDuration(400);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivImg, "scaleX", 0, 1);
        scaleX.setDuration(400);
        AnimatorSet set = new AnimatorSet();

        set.playTogether(scaleY, scaleX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimation(ivBg);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Plays the light_animation_start view animation on the given view; the linear interpolator
     * keeps its speed constant instead of easing.
     */
    private void setAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.light_animation_start);
        LinearInterpolator interpolator = new LinearInterpolator();//此处设置匀速线性
        animation.setInterpolator(interpolator);
        view.startAnimation(animation);
    }

    /**
     * Pops the panel in with an overshoot: scale goes 0 → 1 → 0.9 → 1 on both axes. The three
     * segments share 400 ms equally, about 133 ms each.
     */
    private void showAssignView() {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(llyEnter, "ScaleY", 0, 1, 0.9f, 1);
        scaleY.setDuration(400);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(llyEnter, "scaleX", 0, 1, 0.9f, 1);
        scaleX.setDuration(400);
        AnimatorSet set = new AnimatorSet();

        set.playTogether(scaleY, scaleX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
        // The icon scale-in starts alongside the panel pop-in rather than after it.
        showAssignImgView();
        ivImg.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a cancelable loading dialog on first use and reuses it afterwards. If it is already
     * showing, the call returns without changing the message. Otherwise the message is passed as
     * arguments before each show.
     */
    public void showDialogWith(String msg) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (mDialog.isAdded()) {
            return;
        }
        mDialog.setArguments(LoadingDialog.newArgs(msg));
        mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
    }

    /**
     * Moves the view so its centre lands on (width, height) while it shrinks 1 → 0.5 → 0 over 400
     * ms, then tells the listener through onShowGiftAnimator. The start position is read before
     * any translation, so the offsets are relative to where the view sits now.
     */
    private void showAssignView(final View view) {
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);
        int x1 = startLocation[0];


        // Example: the view's left edge is at x1 = 100, rlyImg is 80 px wide and width = 500. Then
        // resultX = 500 − 100 − 40 = 360, so the left edge ends at 460 and the centre at 500.
        // Scaling happens around the default centre pivot, so that centre point stays the target.
        int resultX = width - x1 - rlyImg.getWidth() / 2;
        int resultY = height - startLocation[1] - rlyImg.getHeight() / 2;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "translationX", 0, resultX);

        scaleX.setDuration(400);


        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "translationY", 0, resultY);

        scaleY.setDuration(400);

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "ScaleY", 1, 0.5f, 0);
        scaleX2.setDuration(400);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.5f, 0);
        scaleY2.setDuration(400);
        AnimatorSet set = new AnimatorSet();

        set.playTogether(scaleX, scaleY, scaleX2, scaleY2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if (onSystemGiftListener != null) {
                    onSystemGiftListener.onShowGiftAnimator();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });

        set.start();
    }

    /**
     * Host callbacks: getData fires when accept is tapped, and onShowGiftAnimator fires when the
     * fly-out animation ends.
     */
    public interface OnSystemGiftListener {
        void getData();

        void onShowGiftAnimator();
    }
}
