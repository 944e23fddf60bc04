/*
 * Shows live-room broadcast banners one at a time in this layout, picking a layout and an enter,
 * hold and exit animation from each payload's type. addItem is the entry point. While a banner is
 * attached, new payloads go into five typed lists, which setPayloadWrapperList merges into one
 * queue in priority order. When no banner is attached, the matching start method inflates a view,
 * adds it, resizes this layout and starts its animation. Each animation chain ends in a hide
 * method, whose end callback removes the banner and passes the queue head back to addItem.
 */
package os.imlive.floating.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import k.o.a.a.y0.a;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveGiftWorld;
import os.imlive.floating.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.floating.data.model.LiveGuard;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.adapter.OnUserClickListener;
import os.imlive.floating.ui.widget.MarqueeTextView;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.HtmlImageGetter;
import os.imlive.floating.util.OSUtil;
import os.imlive.floating.util.StickerSpan;

/**
 * Every start method casts this view's own layout params to RelativeLayout.LayoutParams, so the
 * layout must already sit inside a RelativeLayout before the first addItem call; otherwise the
 * cast throws.
 */
public class GiftFloatLayout extends LinearLayout {
    /**
     * Params of content_tv, rebuilt for each plain gift banner; handler message 3 rewrites their
     * left margin to slide the text sideways.
     */
    public LinearLayout.LayoutParams layoutParams;
    /**
     * Text view of the current plain gift banner; its measured width sets how far the text has to
     * scroll.
     */
    public TextView content_tv;
    /**
     * The banner currently attached. The start methods replace it, and handler message 1, hide()
     * and the width animators read it, so it has to point at the attached banner until that banner
     * is removed.
     */
    public View mView;
    /**
     * Measured pixel width of content_tv, read once the slide-in has finished.
     */
    public int textLength;
    /**
     * Pixels by which the text is wider than textViewWidth; a negative value means the text
     * already fits and no scrolling happens.
     */
    public int ext;
    /**
     * Current left margin of content_tv; it starts at 0 and only decreases while the scroll thread
     * runs.
     */
    public int martin;
    /**
     * Loop flag of the scroll thread. starChangeLocation sets it; the thread, each start method
     * and clearAnimation clear it, which ends the loop at its next check.
     */
    public boolean run = false;
    /**
     * Width available to the plain gift text: the value returned by a.y0 for the activity, minus
     * 74dp.
     */
    public int textViewWidth;
    /**
     * Pixels the text moves per 40 ms tick; every start method resets it to 1.5dp in pixels.
     */
    public int speed = 0;
    /**
     * Read once in the constructor; the slide animations use it as the off-screen distance for
     * entering and leaving.
     */
    public int screenWidth;
    /**
     * Merged pending queue. setPayloadWrapperList replaces it after each enqueue, and the hide
     * paths take its element 0.
     */
    public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
    /**
     * Priority buckets filled by addItem: One holds guard buys, Two fans-group slides, Three luck,
     * winning, star and wish-pool slides, Four gift-world and VIP500B, and Five every other type.
     */
    public List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();
    public OnUserClickListener onUserClickListener;
    /**
     * Used for page jumps, the SVGA parser and loading animations; the hide paths dequeue the next
     * banner only while it is set and not finishing.
     */
    public FragmentActivity fragmentActivity;
    public SVGAParser mSVGAParser;
    /**
     * 17 when OSUtil's device check returns true, otherwise 0; added to the dp top margin of every
     * banner.
     */
    public final int dValue = OSUtil.isxiaomi() ? 17 : 0;
    /**
     * 0 when the device check is true or the screen height is at most 2600, otherwise 6. For
     * example, check false and height 2400 give 0, so the top margin is dp2px(0 + 138 + 0).
     */
    public final int dValue2 = (OSUtil.isxiaomi() || (DensityUtil.getScreenHeight() <= 2600)) ? 0 : 6;
    public OnUserClickTypeListener onUserClickTypeListener;
    /**
     * Bound to the main looper so the scroll thread can post view changes that run on the UI
     * thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hide(mView);
                    break;
                case 3:
                    // Re-applies the same params object so the new margin takes effect; the thread
                    // posts this on every tick.
                    layoutParams.setMargins(martin, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(layoutParams);

                    break;
                case 4:
                    // Posted 3 s after a plain gift banner has finished sliding in.
                    starChangeLocation();
                    break;
            }
        }
    };

    /**
     * Both constructors capture screenWidth only once, so later size changes are not picked up.
     */
    public GiftFloatLayout(Context context) {
        super(context);
        screenWidth = a.y0(context);
    }

    public GiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = a.y0(context);
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public void setOnUserClickTypeListener(OnUserClickTypeListener onUserClickTypeListener) {
        this.onUserClickTypeListener = onUserClickTypeListener;
    }

    /**
     * Has to be set before banners are shown: startFloatAnimationGift passes it to a.y0, and click
     * handlers pass it to PageRouter.jump.
     */
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * 普通礼物
     */
    public void startFloatAnimationGift(final PayloadWrapper payloadWrapper) {
        // Plain gift banner. It builds a single-line HTML message, slides it in with
        // doAnimator(false), then scrolls it left through the margin thread if it is wider than
        // textViewWidth, and finally slides it out through message 1.
        final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();

        mView = View.inflate(getContext(), R.layout.inlcude_float_gift, null);

        // Touches on the inner scroll view are swallowed, so the user cannot scroll it and only
        // the margin moves the text.
        setScroll(mView);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), liveGiftWorld.getIconUrl(), gift_img);
        mView.findViewById(R.id.emp_view).setOnClickListener(view -> PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl()));
        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = a.y0(fragmentActivity) - DensityUtil.dp2px(74);

        layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Resets the scroll state so an offset left over from the previous banner does not carry
        // into this one.
        martin = 0;
        ext = 0;
        textLength = 0;
        layoutParams.setMargins(martin, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(layoutParams);
        StringBuffer sb = new StringBuffer();
        // The two user names are wrapped in yellow font tags, and &nbsp; keeps the gift name,
        // count and coin amount spaced once the HTML is parsed.
        sb.append("<font color='#f8e71c'>")
                .append(liveGiftWorld.getUser().getName())
                .append("&nbsp;</font>送给&nbsp;<font color='#f8e71c'>")
                .append(liveGiftWorld.getReceiveUser().getName())
                .append("&nbsp;</font>")
                .append(liveGiftWorld.getGiftName())
                .append("&nbsp;x")
                .append(liveGiftWorld.getGiftCount())
                .append("&nbsp;(")
                .append(liveGiftWorld.getAmount())
                .append("金币)");
        content_tv.setText(Html.fromHtml(sb.toString()));
        // Stops any scroll thread still running for an earlier banner.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(36);
        // All banner types share this top margin and differ only in height.
        params.topMargin = DensityUtil.dp2px(dValue + 138 + dValue2);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        addView(mView);
        // Starts the slide-in; the rest of the chain is driven by its end callback and the
        // handler.
        doAnimator(false);
    }


    /**
     * 500B
     */
    public void startFloatAnimation500(final PayloadWrapper payloadWrapper) {
    }

    /**
     * 500B
     */
    public void startFloatAnimation500New(final PayloadWrapper payloadWrapper) {
        // Banner for the 500B type (LIVE_GIFT_500B): it shows the sender, the gift and the prize
        // multiple, slides in and hides after 4.5 s through startTrueLoveGroupComputeAnim.
        final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl()));
        tv_content.setText(Html.fromHtml("<font color='#fff000'>"
                + liveGiftWorld.getUser().getName() + "</font>" + "&nbsp;送" + liveGiftWorld.getGiftName() + "&nbsp;<font color='#f8e71c'>中" + liveGiftWorld.getMultiple() + "倍大奖</font>"));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(56);
        params.topMargin = DensityUtil.dp2px(dValue + 138 + dValue2);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        // lly_msg stays non-focusable during the slide so any marquee inside it waits until the
        // banner has arrived.
        startTrueLoveGroupComputeAnim(mView, lly_msg);
    }


    /**
     * 海浪动画
     */
    public void startFloatComputeAnim(final View view) {
        // Grows mView's width from 0 to the screen width minus 30dp over 400 ms, then runs the
        // light animation for 5 s before the closing animation.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.addUpdateListener(animation -> {
            float currentValue = (Float) animation.getAnimatedValue();
            LayoutParams params = (LayoutParams) mView.getLayoutParams();
            // With a 1080 px screen at density 3, the full width is 1080 − 90 = 990 px, and at an
            // animated value of 0.5 the width is 495 px.
            int nX = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * currentValue);
            params.width = nX;
            params.height = DensityUtil.dp2px(64);
            mView.setLayoutParams(params);
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The light animation is started on the passed view while its width is at full
                // size.
                setAnimation(view);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This calls the view's own clearAnimation, which stops the light
                        // animation before the width shrinks.
                        view.clearAnimation();
                        startCloseFloatComputeAnim();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setDuration(400);
        anim.start();
    }


    /**
     * 海浪消失动画
     */
    public void startCloseFloatComputeAnim() {
        // Reverse of startFloatComputeAnim: shrinks mView's width back to 0 over 400 ms while
        // fixing its height at 170dp.
        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.0f);
        anim.addUpdateListener(animation -> {
            float currentValue = (Float) animation.getAnimatedValue();
            LayoutParams params = (LayoutParams) mView.getLayoutParams();
            int nX = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * currentValue);
            params.width = nX;
            params.height = DensityUtil.dp2px(170);
            mView.setLayoutParams(params);
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 100 ms delay passes control to message 1, which slides the banner out and
                // dequeues the next one.
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setDuration(400);
        anim.start();
    }

    /**
     * 赛道
     */
    private void doAnimator(boolean is500) {
        // Slide-in for the plain gift banner: mView moves from screenWidth + 200 px to 0 in 1.3 s.
        // The is500 flag picks the end step: a direct hide after 3 s, or measure and start
        // scrolling after 3 s.
        ObjectAnimator mAnimator;
        mAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200, 0);
        mAnimator.setDuration(1300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (is500) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Measured only after the slide so the text has been laid out. For example,
                    // textLength 1200 and textViewWidth 900 give ext = 300.
                    textLength = content_tv.getMeasuredWidth();
                    ext = textLength - textViewWidth;
                    mHandler.sendEmptyMessageDelayed(4, 3000);

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Slides the given view from 0 to −screenWidth − 200 px in 500 ms, then removes it and shows
     * the next queued payload.
     */
    private void hide(final View view) {
        ObjectAnimator mAnimator;
        mAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth - 200);
        mAnimator.setDuration(500).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                if (fragmentActivity != null && !fragmentActivity.isFinishing() && payloadWrapperList.size() > 0) {
                    // The queue head is the highest-priority payload that is still waiting.
                    PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);


                    // Because setPayloadWrapperList rebuilds the queue from these buckets, the
                    // taken payload has to leave its bucket too; otherwise it would come back on
                    // the next enqueue. Each call removes only the first equal element.
                    payloadWrapperListOne.remove(payloadWrapper);
                    payloadWrapperListTwo.remove(payloadWrapper);
                    payloadWrapperListThree.remove(payloadWrapper);
                    payloadWrapperListFour.remove(payloadWrapper);
                    payloadWrapperListFive.remove(payloadWrapper);
                    // The banner has just been removed, so addItem normally finds no child and
                    // displays this payload at once.
                    addItem(payloadWrapper);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Runs a background loop that lowers martin by speed every 40 ms and posts message 3 so the UI
     * thread applies the margin. With speed 3 px and ext 300, about 100 ticks (roughly 4 s) pass
     * before message 1 is scheduled 1.2 s later.
     */
    private void starChangeLocation() {
        run = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (run) {
                    martin = martin - speed;
                    // Text that fits gets one margin reset to 0, then the banner is hidden after
                    // 1.2 s.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        mHandler.sendEmptyMessageDelayed(1, 1200);
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // Stops once the text's right edge has come into view, which happens when
                        // the margin reaches −ext.
                        if (martin <= -ext) {
                            mHandler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }

                    try {
                        // This sleep sets the tick rate; together with speed it fixes the scroll
                        // pace.
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();
    }

    /**
     * If a banner is on screen, the payload is queued by type and the merged queue is rebuilt.
     * Otherwise the payload is shown at once by its type's start method.
     */
    public void addItem(PayloadWrapper payloadWrapper) {
        // Only a child's presence counts as busy, so the removeView in the hide paths is what lets
        // the next payload through.
        if (getChildCount() > 0) {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                payloadWrapperListThree.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE) {
                payloadWrapperListThree.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_WORLD) {
                payloadWrapperListFour.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                payloadWrapperListThree.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                payloadWrapperListOne.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                payloadWrapperListTwo.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.WISH_POOL_GIFT_SLIDE) {
                payloadWrapperListThree.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_VIP500B) {
                payloadWrapperListFour.add(payloadWrapper);
            } else {
                payloadWrapperListFive.add(payloadWrapper);
            }
            // Rebuilding after each add keeps the queue in bucket order, with arrival order kept
            // inside each bucket.
            setPayloadWrapperList();
        } else {
            // The immediate dispatch covers fewer types than the queue: LIVE_GIFT_WORLD,
            // LIVE_GIFT_VIP500B and unknown types all fall to the plain gift banner.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                startFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE) {
                startLuckDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                startSuperDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                startSuperLuckyStarAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                startGuardAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                startTrueLoveGroupAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.WISH_POOL_GIFT_SLIDE) {
                startWishPoolStartAnimation(payloadWrapper);
            } else {
                startFloatAnimationGift(payloadWrapper);
            }
        }
    }

    /**
     * 高级守护
     */
    public void startGuardAnimation(final PayloadWrapper payloadWrapper) {
        // Guard-purchase banner, sliding in with a marquee text that hides 4.5 s after arrival;
        // its click reports the payload type and the popo URL to onUserClickTypeListener.
        final LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        // Code 1000 inflates the dearest-love guard layout, and any other code inflates the
        // pure-love one.
        if (liveGuard.getGuardCode() == 1000) {
            mView = View.inflate(getContext(), R.layout.layout_dearest_love_guard_view, null);
        } else {
            mView = View.inflate(getContext(), R.layout.layout_pure_love_guard_view, null);
        }
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> {
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                onUserClickTypeListener.onUserClickPoPoUrl(liveGuard.getPopoUrl());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        // The parent params are changed in place and then set again, so the parent re-lays out
        // this view at the new height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(64);
        params.topMargin = DensityUtil.dp2px(dValue + 138 + dValue2);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        // The text is set inside doAnimator, which also keeps the marquee off until the slide-in
        // ends.
        doAnimator(tv_content, liveGuard.getText());
    }

    /**
     * 至臻真爱团
     */
    public void startTrueLoveGroupAnimation(final PayloadWrapper payloadWrapper) {
        // Fans-group banner: HTML text, slide in, hold 4.5 s, slide out; its click sends the popo
        // URL through onUserClickType(String).
        final LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_true_love_group_view, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_true_love_group).setOnClickListener(v -> {
            // addItem sends only LIVE_FANS_GROUP_SLIDE here, so along that path this check always
            // passes.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGuard.getPopoUrl());
                }
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(liveGuard.getText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(73);
        params.topMargin = DensityUtil.dp2px(dValue + 138 + dValue2);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        startTrueLoveGroupComputeAnim(mView, lly_msg);
    }

    /**
     * 幸运礼物
     */
    public void startLuckDrawAnimationGift(final PayloadWrapper payloadWrapper) {
        // Lucky-gift banner, reached from addItem for LIVE_WINNING_SLIDE; it slides in and hides
        // 3.5 s after arrival.
        final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_prize_banner_view_new, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_luck_box).setOnClickListener(v -> {
            // Along the addItem path the type is LIVE_WINNING_SLIDE, so a click jumps to the popo
            // URL directly; the no-argument callback fires either way.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGiftWorld.getPopoUrl());
                }
            } else {
                PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onUserClickType();
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(liveGiftWorld.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(64);
        params.topMargin = DensityUtil.dp2px(dValue + 138 + dValue2);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        startLuckBoxAnim(mView, lly_msg);
    }

    /**
     * 超级奖
     */
    public void startSuperDrawAnimationGift(final PayloadWrapper payloadWrapper) {
        // Super-prize banner for LIVE_LUCK_GIFT_SLIDE: it shows the sender's round avatar, pops in
        // by scaling and scrolls its text with a MarqueeTextView.
        final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_banner_view, null);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), liveGiftWorld.getUser().getAvatar(), gift_img);
        mView.findViewById(R.id.rly_super_banner).setOnClickListener(v -> {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGiftWorld.getPopoUrl());
                }
            }
        });
        MarqueeTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(liveGiftWorld.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(64);
        params.topMargin = DensityUtil.dp2px(dValue + 138 + dValue2);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        // Unlike the slide banners, this one is shown and removed by scaling; translationX stays 0
        // for the later hide(mView).
        startSvgaComputeAnim(mView, lly_msg, tv_content);
    }

    /**
     * 超级添福禄星
     */
    public void startSuperLuckyStarAnimation(final PayloadWrapper payloadWrapper) {
        // Lucky-star banner; the icon is hidden when the payload has no icon URL, otherwise it is
        // loaded.
        final LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_lucky_star_view, null);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        if (TextUtils.isEmpty(liveGiftWorld.getIconUrl())) {
            gift_img.setVisibility(GONE);
        } else {
            gift_img.setVisibility(VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), liveGiftWorld.getIconUrl(), gift_img);
        }
        // A click both jumps to the page and reports the payload type to the listener when one is
        // set.
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(62);
        params.topMargin = DensityUtil.dp2px(dValue + 138 + dValue2);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        doAnimator(tv_content, liveGiftWorld.getmText());
    }

    /**
     * 许愿池礼物
     */
    private void startWishPoolStartAnimation(final PayloadWrapper payloadWrapper) {
        // Wish-pool banner, built like the lucky-star one but from a LiveWishGiftWorld payload;
        // its layout reuses the rly_super_lucky_star click target id.
        final LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_wish_pool_view, null);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        LinearLayout lly_msg = mView.findViewById(R.id.lly_msg);
        if (TextUtils.isEmpty(liveWishGiftWorld.getIconUrl())) {
            gift_img.setVisibility(GONE);
        } else {
            gift_img.setVisibility(VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), liveWishGiftWorld.getIconUrl(), gift_img);
        }
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, liveWishGiftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // At 49dp this is the shortest banner height used in this class.
        params.height = DensityUtil.dp2px2(49);
        params.topMargin = DensityUtil.dp2px(dValue + 138 + dValue2);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        doAnimator(tv_content, liveWishGiftWorld.getText());
    }

    /**
     * Slides mView in from screenWidth over 1.3 s with the marquee off, then turns the marquee on
     * and hides the banner 4.5 s later.
     */
    private void doAnimator(final MyTextView tv_content, String content) {
        ObjectAnimator mAnimator;
        mAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        // Clearing ellipsize and focus keeps the marquee from starting while the view is still
        // moving.
        tv_content.setEllipsize(null);
        tv_content.setText(Html.fromHtml(content));
        tv_content.setFocusable(false);
        tv_content.setFocusableInTouchMode(false);
        mAnimator.setDuration(1300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // TextView marquee runs only with MARQUEE ellipsize and focus, so both are
                // restored once the banner has stopped.
                tv_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_content.setFocusable(true);
                tv_content.setFocusableInTouchMode(true);
                // This delay uses a new Handler on the calling thread, not mHandler, so
                // clearAnimation's removeCallbacksAndMessages does not cancel it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 4500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Slides mView out to −screenWidth in 500 ms (without the extra 200 px of hide(View)), then
     * removes it and dequeues the same way.
     */
    private void hide() {
        ObjectAnimator mAnimator;
        mAnimator = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth);
        mAnimator.setDuration(500).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // mView is read when the animation ends, so it must still be the banner that was
                // animated.
                removeView(mView);
                if (fragmentActivity != null && !fragmentActivity.isFinishing() && payloadWrapperList.size() > 0) {
                    PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);

                    payloadWrapperListOne.remove(payloadWrapper);
                    payloadWrapperListTwo.remove(payloadWrapper);
                    payloadWrapperListThree.remove(payloadWrapper);
                    payloadWrapperListFour.remove(payloadWrapper);
                    payloadWrapperListFive.remove(payloadWrapper);
                    addItem(payloadWrapper);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Same slide-in as startTrueLoveGroupComputeAnim, but the banner is hidden 3.5 s after arrival
     * instead of 4.5 s.
     */
    public void startLuckBoxAnim(View view, LinearLayout lly_msg) {
        ObjectAnimator mAnimator;
        mAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        // lly_msg stays unfocused during the slide and gets focus back afterwards, so focus-driven
        // marquees inside start only after arrival.
        lly_msg.setFocusable(false);
        lly_msg.setFocusableInTouchMode(false);
        mAnimator.setDuration(1300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lly_msg.setFocusable(true);
                lly_msg.setFocusableInTouchMode(true);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 3500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Pops the banner in by scaling both axes 0.2 → 1.3 → 1 in 400 ms, reveals the message row,
     * scrolls the text for 5 s, then closes it.
     */
    public void startSvgaComputeAnim(View view, LinearLayout lly_msg, MarqueeTextView tv_content) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1.3f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(400);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lly_msg.setVisibility(VISIBLE);
                // The scroll duration matches the 5 s hold, and pauseScroll is called when the
                // banner closes.
                tv_content.setRndDuration(5000);
                tv_content.startScroll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeSvgaComputeAnim(view);
                        tv_content.pauseScroll();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Shrinks the view through 1 → 0.1 → 0.2 → 0 on both axes in 400 ms, then posts message 1,
     * which slides mView out, removes it and shows the next payload.
     */
    public void closeSvgaComputeAnim(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f, 0.2f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f, 0.2f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(400);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * 至臻真爱团
     */
    public void startTrueLoveGroupComputeAnim(View view, LinearLayout lly_msg) {
        ObjectAnimator mAnimator;
        mAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        lly_msg.setFocusable(false);
        lly_msg.setFocusableInTouchMode(false);
        mAnimator.setDuration(1300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lly_msg.setFocusable(true);
                lly_msg.setFocusableInTouchMode(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 4500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * 屏蔽ScrollView的Touch事件
     */
    private void setScroll(View mView) {
        View hsv;
        // The inflated layout must contain a view with id hs, otherwise hsv is null and setting
        // the listener throws.
        hsv = mView.findViewById(R.id.hs);
        hsv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the scroll view never reacts to user
                // gestures.
                return true;
            }
        });
    }

    /**
     * Parses HTML with inline images sized through HtmlImageGetter at 14dp, swaps each ImageSpan
     * for a baseline-aligned StickerSpan over the same range, and sets the result as the text. Any
     * exception is only printed.
     */
    private void setHtmlContent(TextView contentTextView, String htmlStr) {
        HtmlImageGetter imageGetter = new HtmlImageGetter(contentTextView, DensityUtil.dp2px(14));
        try {
            // A null string is parsed as empty text instead of failing.
            Spanned spanned = Html.fromHtml(htmlStr == null ? "" : htmlStr, imageGetter, null);
            // Spans can be replaced only when the result is mutable, so other Spanned types keep
            // their original ImageSpans.
            if (spanned instanceof SpannableStringBuilder) {

                int length = spanned.length();
                ImageSpan[] imageSpans = spanned.getSpans(0, length, ImageSpan.class);
                for (ImageSpan imageSpan : imageSpans) {
                    int start = spanned.getSpanStart(imageSpan);
                    int end = spanned.getSpanEnd(imageSpan);
                    Drawable drawable = imageSpan.getDrawable();
                    StickerSpan myImgSpan = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);

                    ((SpannableStringBuilder) spanned).setSpan(myImgSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
                }
            }
            contentTextView.setText(spanned);
            contentTextView.setLineSpacing(4, 1);
            contentTextView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view into a new ARGB_4444 bitmap of its current size. The view must already be
     * laid out, because createBitmap rejects a width or height of 0.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_4444;
        Bitmap bmp = Bitmap.createBitmap(w, h, config);
        Canvas c = new Canvas(bmp);
        // Fills the bitmap with the transparent color resource before the view draws itself.
        c.drawColor(getResources().getColor(R.color.transparent));
        v.draw(c);
        return bmp;
    }

    /**
     * Decodes an SVGA file from assets and, once parsing completes, plays it on the given view for
     * 10 loops; parse errors are ignored.
     */
    private void initSVGAParser(SVGAImageView animationView, String assetsName) {
        mSVGAParser = new SVGAParser(fragmentActivity);

        animationView.setLoops(10);
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                animationView.setImageDrawable(drawable);
                animationView.startAnimation();
            }

            @Override
            public void onError() {

            }
        };
        mSVGAParser.decodeFromAssets(assetsName, completion, null);

    }


    /**
     * Stops everything the banner queue drives: pending payloads, all pending mHandler messages
     * and the scroll thread. The banner on screen stays attached, and delays posted through
     * separate Handlers still fire.
     */
    @Override
    public void clearAnimation() {

        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();

        // A null token removes every callback and message of this handler, including queued hides
        // and margin updates.
        mHandler.removeCallbacksAndMessages(null);

        run = false;
    }

    /**
     * Loads the light_animation_start animation with a linear interpolator and runs it on the
     * given view.
     */
    private void setAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(fragmentActivity, R.anim.light_animation_start);

        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        view.startAnimation(animation);
    }


    /**
     * Callbacks for banner clicks: guard banners use onClickPayloadType and onUserClickPoPoUrl,
     * lucky-star and wish-pool banners use onClickPayloadType, fans-group and super-prize banners
     * use onUserClickType(String), and lucky-gift banners use both onUserClickType forms.
     */
    public interface OnUserClickTypeListener {
        void onUserClickType();

        void onUserClickType(String popoUrl);

        void onUserClickPoPoUrl(String popoUrl);

        void onClickPayloadType(PayloadType payloadType);
    }

    /**
     * Clears only the pending queues; unlike clearAnimation, it leaves handler messages and the
     * scroll thread running.
     */
    public void reset() {

        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
    }

    /**
     * Concatenates the buckets in the order One to Five, so a guard buy that arrives after a
     * queued plain gift is shown first. For example, Five holding gift A and then One receiving
     * guard B gives the queue [B, A].
     */
    private void setPayloadWrapperList() {
        List<PayloadWrapper> list = new ArrayList<>();

        list.addAll(payloadWrapperListOne);
        list.addAll(payloadWrapperListTwo);
        list.addAll(payloadWrapperListThree);
        list.addAll(payloadWrapperListFour);
        list.addAll(payloadWrapperListFive);

        // The field gets a new list, so any earlier reference to the queue keeps the old contents.
        payloadWrapperList = list;

    }

}
