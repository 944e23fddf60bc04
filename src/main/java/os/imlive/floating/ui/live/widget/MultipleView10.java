/*
 * Shows a reward multiple as text that pops in with a bouncing scale and hides itself after a
 * pause. The layout is inflated lazily on the first startAnimation. Each start cancels any pending
 * hide and the running animator set, then plays a 400 ms bounce. The bounce then posts message 3
 * to a main-looper handler, which hides the view one second later.
 */
package os.imlive.floating.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.floating.R;

public class MultipleView10 extends RelativeLayout {

    @BindView(R.id.multiple_tv)
    public TextView multipleTv;

    public AnimatorSet as;

    public Handler handler;

    public boolean isInit;

    public MultipleView10(Context context) {
        super(context);
    }

    public MultipleView10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Message 3 is the delayed hide; handling it on the main looper keeps the visibility change on
     * the UI thread.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 3:
                        setVisibility(View.GONE);
                        break;
                }
            }
        };
    }

    /**
     * Overrides View.clearAnimation to also cancel the pending hide and the bounce, then hides the
     * view at once.
     */
    @Override
    public void clearAnimation() {
        if (handler != null) {
            handler.removeMessages(3);
        }
        if (as != null) {
            as.cancel();
        }
        setVisibility(View.GONE);
    }

    public void init(FragmentActivity activity) {
        // Stops the layout from being inflated into this view a second time.
        if (isInit) {
            return;
        }
        isInit = true;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.include_gift_reward_animation_10, this);
        ButterKnife.bind(this, rootView);
        initHandler();
    }

    public void startAnimation(int multiple, FragmentActivity activity) {
        init(activity);
        setVisibility(View.VISIBLE);
        multipleTv.setText("中奖" + multiple + "倍");
        // Drops a hide queued by an earlier run so it cannot cut this one short.
        handler.removeMessages(3);
        if (as != null) {
            as.cancel();
        }
        as = new AnimatorSet();

        // Scale keyframes 1.4, 0.8, 1.2, 0.9 and 1 over 400 ms overshoot and then settle at full
        // size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.4f, 0.8f, 1.2f, 0.9f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.4f, 0.8f, 1.2f, 0.9f, 1f});
        as.playTogether(scaleX, scaleY);
        as.setDuration(400);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handler.sendEmptyMessageDelayed(3, 1000);
            }
        });
        as.start();
    }
}
