/*
 * Shows a centered win banner for a gift multiplier. startAnimation fills the bound views from a
 * LiveGiftWorld payload, then runs three chained animators in which each stage's end listener
 * creates and starts the next. The last stage posts message 4 to a main-looper handler, which
 * hides the view 3700 ms later. The views and the handler exist only after init inflates the
 * layout, so startAnimation calls init first, and clearAnimation null-checks everything because it
 * may run before that. The animator fields are shared so that a new start or a clear can cancel
 * whichever stage is running.
 */
package os.imlive.floating.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import k.o.a.a.y0.a;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveGiftWorld;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.DensityUtil;

import s.a.b.d.c;

public class CenterMultipleView500 extends RelativeLayout {
    @BindView(R.id.multiple_light_img)
    public AppCompatImageView multipleLightImg;
    @BindView(R.id.tv_multiple)
    public AppCompatTextView mMultiple;
    @BindView(R.id.tv_win_prize_user_name)
    public AppCompatTextView mWinPrizeUserName;
    @BindView(R.id.civ_user_photo)
    public CircleImageView mUserPhoto;
    @BindView(R.id.iv_gift)
    public AppCompatImageView mGift;
    @BindView(R.id.win_prize_layout)
    public FrameLayout mWinPrizeLayout;

    /**
     * First stage, the slide-in, kept so a restart can cancel it.
     */
    public ObjectAnimator objectAnimator;
    /**
     * Second stage, a pop to 1.5 that settles at 0.7; it is reassigned each time the first stage
     * ends.
     */
    public AnimatorSet as;
    /**
     * Third stage, from 0.7 to 1.0; its end posts the delayed hide, and clearAnimation cancels it.
     */
    public AnimatorSet animationSet;
    /**
     * Set by init so the layout is inflated and bound only once per view; nothing resets it.
     */
    public boolean isInit;
    /**
     * Created in init and null until then.
     */
    public Handler handler;

    public CenterMultipleView500(Context context) {
        super(context);
    }


    public CenterMultipleView500(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void initHandler() {
        // Bound to the main looper, so the hide always runs on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // message 4 hides the view once the display time has passed
                if (msg.what == 4) {
                    multipleLightImg.clearAnimation();
                    setVisibility(GONE);
                }
            }
        };
    }

    /**
     * Overrides View.clearAnimation to drop the pending hide, cancel the third stage and hide the
     * view at once; any exception is printed rather than thrown.
     */
    @Override
    public void clearAnimation() {
        try {
            if (null != handler) {
                handler.removeMessages(4);
            }
            if (null != animationSet) {
                animationSet.cancel();
            }
            if (null != multipleLightImg) {
                multipleLightImg.clearAnimation();
            }
            setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void init(FragmentActivity activity) {
        // Without this guard a second call would inflate the layout again into this same parent
        // and add duplicate children.
        if (isInit) {
            return;
        }
        isInit = true;
        // With this view passed as root, the layout is attached here and inflate returns this
        // view, so the bind call below fills this view's own fields.
        View view = LayoutInflater.from(activity).inflate(R.layout.include_gift_reward_center_animation_500, this);
        ButterKnife.bind(view, view);
        // The handler is created after binding because its message handling reads
        // multipleLightImg.
        initHandler();
    }

    public void startAnimation(final FragmentActivity activity, int realMultiple, final LiveGiftWorld giftWorldPayload) {
        // Must come first, because the views and the handler used below stay null until init has
        // run.
        init(activity);
        setVisibility(VISIBLE);
        mMultiple.setText(realMultiple + "倍");
        // Loads the typeface from assets on every call; if the font file is missing,
        // createFromAsset throws.
        mMultiple.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/SharpFont.ttf"));
        // The payload's user must be non-null, because both its avatar and its name are read
        // directly.
        c.b(FloatingApplication.getInstance().getApplicationContext(), giftWorldPayload.getUser().getAvatar(), mUserPhoto);
        mWinPrizeUserName.setText(giftWorldPayload.getUser().getName());
        c.c(FloatingApplication.getInstance().getApplicationContext(), giftWorldPayload.getIconUrl(), mGift);
        // Replaces any earlier listener, so a click always opens the link from the latest payload.
        mWinPrizeLayout.setOnClickListener(v -> PageRouter.jump(activity, giftWorldPayload.getPopoUrl()));
        // Drops a hide left pending from a previous run so it cannot cut this run short.
        handler.removeMessages(4);
        // The cancels go in chain order because, while a stage is still running, cancelling it
        // fires its end listener. That listener builds and starts the next stage and stores it in
        // the field that is cancelled next.
        if (null != objectAnimator) {
            objectAnimator.cancel();
        }
        if (null != as) {
            as.cancel();
        }
        if (null != animationSet) {
            animationSet.cancel();
        }
        // The cancels above can post a new hide through the end listeners, so drop it again.
        handler.removeMessages(4);
        // Slides in over 500 ms from a horizontal offset of a.y0(activity) and 160 dp above to the
        // resting position. The scale stays at 0 throughout, so the view stays collapsed until the
        // next stage grows it.
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationX", a.y0(activity), 0.0f),
                PropertyValuesHolder.ofFloat("translationY", -DensityUtil.dp2px(160), 0.0f),
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 0.0f));
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The light image appears only after the slide ends, then plays the
                // light_animation resource at a constant rate.
                multipleLightImg.setVisibility(VISIBLE);
                Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.light_animation);
                LinearInterpolator lir = new LinearInterpolator();
                animation1.setInterpolator(lir);
                multipleLightImg.startAnimation(animation1);
                as = new AnimatorSet();
                // Over 500 ms both axes grow from 0 to 1.5 and shrink back to 0.7, overshooting
                // before the final settle.
                ObjectAnimator objectAnimator0 = ObjectAnimator.ofFloat(CenterMultipleView500.this, "scaleX", 0f, 1.5f, 0.7f);
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(CenterMultipleView500.this, "scaleY", 0f, 1.5f, 0.7f);
                as.playTogether(objectAnimator0, objectAnimator1);
                as.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The third stage eases from 0.7 to full size in 100 ms.
                        animationSet = new AnimatorSet();
                        ObjectAnimator objectAnimator01 = ObjectAnimator.ofFloat(CenterMultipleView500.this, "scaleX", 0.7f, 1.0f);
                        ObjectAnimator objectAnimator11 = ObjectAnimator.ofFloat(CenterMultipleView500.this, "scaleY", 0.7f, 1.0f);
                        animationSet.playTogether(objectAnimator01, objectAnimator11);
                        animationSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Total time before the hide is 500 + 500 + 100 ms of animation
                                // plus a 3700 ms hold, so about 4.8 s after the start.
                                handler.sendEmptyMessageDelayed(4, 3700);
                            }
                        });
                        animationSet.setDuration(100);
                        animationSet.start();
                    }
                });
                as.setDuration(500);
                as.start();

            }
        });
        objectAnimator.start();

    }

}
