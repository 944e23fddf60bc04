/*
 * Plays a two-stage reward animation for a multiple. First the view slides in from an x offset
 * given by a.y0 and from 160dp above, shrinking from triple size. Then a light image runs
 * R.anim.light_animation while the view gives a short scale shake, and a delayed message hides
 * everything. The layout is inflated lazily on the first start. Each new start cancels the running
 * animators and the pending hide, so runs do not overlap.
 */
package os.imlive.floating.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import k.o.a.a.y0.a;

import os.imlive.floating.R;
import os.imlive.floating.util.DensityUtil;

public class MultipleView500 extends RelativeLayout {

    @BindView(R.id.multiple_new_tv)
    public TextView multipleNewTv;
    @BindView(R.id.multiple_light_img)
    public ImageView multipleLightImg;

    public Handler handler;

    public AnimatorSet as;

    public ObjectAnimator objectAnimator;

    public boolean isInit;

    public MultipleView500(Context context) {
        super(context);
    }

    public MultipleView500(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initHandler() {
        // Message 4 ends the run: it stops the light animation and hides the view.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4:
                        multipleLightImg.clearAnimation();
                        setVisibility(View.GONE);
                        break;
                }
            }
        };
    }

    @Override
    public void clearAnimation() {
        // Cancels the pending hide and the shake, stops the light and hides the view; any
        // exception thrown during this teardown is swallowed.
        try {
            if (handler != null) {
                handler.removeMessages(4);
            }
            if (as != null) {
                as.cancel();
            }
            if (multipleLightImg != null) {
                multipleLightImg.clearAnimation();
            }
            setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public void init(FragmentActivity activity) {
        if (isInit) {
            return;
        }
        isInit = true;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.include_gift_reward_animation_500, this);
        ButterKnife.bind(this, rootView);
        initHandler();
    }

    public void startAnimation(int multiple, final FragmentActivity fragmentActivity) {
        init(fragmentActivity);
        setVisibility(View.VISIBLE);
        multipleNewTv.setText(multiple + "倍");
        // Clears a hide queued by an earlier run.
        handler.removeMessages(4);
        if (objectAnimator != null) {
            // Listeners are removed before cancelling, because cancel fires onAnimationEnd, which
            // would otherwise start the light stage or queue a hide for the old run.
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
        if (as != null) {
            as.removeAllListeners();
            as.cancel();
        }

        // First stage, over 300 ms: translation on x from the a.y0 value and on y from -160dp,
        // both to 0, with scale going from 3.0 to 0.9.
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("translationX", a.y0(fragmentActivity), 0);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("translationY", -DensityUtil.dp2px(160), 0);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleX", 3.0f, 0.9f);
        PropertyValuesHolder p4 = PropertyValuesHolder.ofFloat("scaleY", 3.0f, 0.9f);
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, p1, p2, p3, p4);

        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The second stage starts only once the first ends: the light image is shown and
                // runs light_animation at a linear rate.
                multipleLightImg.setVisibility(View.VISIBLE);
                Animation light = AnimationUtils.loadAnimation(fragmentActivity, R.anim.light_animation);
                light.setInterpolator(new LinearInterpolator());
                multipleLightImg.startAnimation(light);

                //字体震动
                as = new AnimatorSet();

                // Scale goes 0.9, then 1.1, then 1 over 250 ms; its end posts message 4, so the
                // view hides 1.2 s after the shake.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(MultipleView500.this, "scaleX", new float[]{0.9f, 1.1f, 1f});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(MultipleView500.this, "scaleY", new float[]{0.9f, 1.1f, 1f});
                as.playTogether(scaleX, scaleY);
                as.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        handler.sendEmptyMessageDelayed(4, 1200);
                    }
                });
                as.setDuration(250);
                as.start();
            }
        });
        objectAnimator.start();

    }
}
