/*
 * Shows one floating banner at a time for slide, announcement-text and gift-world payloads, and
 * queues any that arrive while a banner is on screen. addItem either starts a banner right away,
 * when the layout has no children, or appends the payload to liveSlideList. Each start method
 * inflates a layout, fills content_tv, adds the view and calls doAnimator, which slides the view
 * in from the right. When that ends, a handler message starts starChangeLocation, a worker loop
 * that lowers the left margin martin every 40 ms and posts message 3 so the main thread applies
 * it; this scrolls text wider than textViewWidth. Message 1 then slides the view out, removes it
 * and passes the next queued payload back through addItem, while clearView stops the loop, cancels
 * both animators, drops pending messages and empties the queue.
 */
package os.imlive.floating.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import k.o.a.a.y0.a;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveGiftWorld;
import os.imlive.floating.data.im.payload.live.LiveSlide;
import os.imlive.floating.data.im.payload.live.LiveText;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.DensityUtil;

public class CommFloatLayout extends LinearLayout{

    /**
     * The banner now on screen; each start method replaces it, and message 1 hands it to hide.
     */
    public View mView;
    public int screenWidth;
    /**
     * Loop condition of the scroll thread; clearView sets it false, and so does the loop itself
     * once the scroll has finished.
     */
    public boolean run = false;
    /**
     * Pixels taken off martin on each 40 ms tick; every start method sets it to 1.5dp converted to
     * pixels.
     */
    public int speed = 0;
    /**
     * Margin params for slide and text banners; gift banners use the FrameLayout params below, and
     * message 3 picks one of the two by the isGift flag.
     */
    public LayoutParams layoutParams;
    public FrameLayout.LayoutParams layoutParamsRelativeLayout;
    public TextView content_tv;
    /**
     * martin is content_tv's current left margin (zero or negative), textLength its measured width
     * and ext = textLength - textViewWidth the overflow to scroll; e.g. 900px of text in 700px
     * gives ext 200, and at speed 3px the margin reaches -200 after 67 ticks, about 2.7 s.
     */
    public int textViewWidth, martin, textLength, ext;
    public FragmentActivity fragmentActivity;
    public ObjectAnimator animatorShow;
    public ObjectAnimator animatorHide;
    /**
     * FIFO queue of payloads waiting while a banner is shown; hide's end callback takes them out
     * one at a time.
     */
    public List<PayloadWrapper> liveSlideList = new ArrayList<>();
    /**
     * Bound to the main looper, so margin and view changes posted by the worker thread in
     * starChangeLocation run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Scroll finished and the 1.5 s pause is over: slide the banner out.
                case 1:
                    hide(mView);
                    break;
                // Applies the latest martin as content_tv's left margin; msg.obj carries isGift so
                // the matching params object is updated.
                case 3:
                    boolean isGift = (boolean) msg.obj;
                    if (isGift) {
                        layoutParamsRelativeLayout.setMargins(martin, 0, 0, 0);
                        content_tv.setGravity(Gravity.CENTER_VERTICAL);
                        content_tv.setLayoutParams(layoutParamsRelativeLayout);
                    } else {
                        layoutParams.setMargins(martin, 0, 0, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        content_tv.setGravity(Gravity.CENTER_VERTICAL);
                        content_tv.setLayoutParams(layoutParams);
                    }
                    break;
                // Posted by doAnimator 1.5 s after the slide-in ends; the flag only chooses which
                // params message 3 will update.
                case 4: // 不是礼物
                    starChangeLocation(false);
                    break;
                case 5: // 礼物
                    starChangeLocation(true);
                    break;
            }
        }
    };

    public CommFloatLayout(Context context) {
        super(context);
        // screenWidth sets the slide distance: views start at screenWidth + 200 and leave at
        // -screenWidth - 200, fully off either edge.
        screenWidth = a.y0(context);
    }

    public CommFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = a.y0(context);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Slides mView in over 1300 ms, then measures the text and schedules the scroll 1.5 s later,
     * as message 5 for gifts and 4 otherwise.
     */
    private void doAnimator(boolean isGift) {
        animatorShow = ObjectAnimator.ofFloat(mView, "translationX",
                new float[]{screenWidth + 200, 0});
        animatorShow.setDuration(1300);
        animatorShow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Measured only once the slide-in has ended, when the added view has been laid
                // out; a negative ext means the text fits and will not scroll.
                textLength = content_tv.getMeasuredWidth();
                ext = textLength - textViewWidth;
                if (isGift) {
                    mHandler.sendEmptyMessageDelayed(5, 1500);
                } else {
                    mHandler.sendEmptyMessageDelayed(4, 1500);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorShow.start();
    }

    /**
     * Slides the banner out to the left over 1300 ms, then removes it and starts the next queued
     * payload.
     */
    private void hide(View mView) {
        animatorHide = ObjectAnimator.ofFloat(mView, "translationX",
                new float[]{0, -screenWidth - 200});
        animatorHide.setDuration(1300);
        animatorHide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the single banner leaves no children, so the addItem call below starts
                // the dequeued payload instead of queuing it again.
                removeView(mView);
                // The queue is only drained while the activity is set and not finishing; otherwise
                // the payloads stay queued.
                if (fragmentActivity != null && !fragmentActivity.isFinishing() && liveSlideList.size() > 0) {
                    PayloadWrapper liveSlide = liveSlideList.remove(0);
                    liveSlideList.remove(liveSlide);
                    addItem(liveSlide);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorHide.start();
    }

    /**
     * Consumes every touch on the scroll container so the user cannot move it; its position comes
     * only from the margin updates.
     */
    private void setScroll(View view) {
        View notice_scro = view.findViewById(R.id.hs);
        notice_scro.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                return true;
            }
        });

    }

    /**
     * Runs on its own thread, ticking every 40 ms while run is true. When ext < 0 the text fits:
     * the margin is set once to 0 and the hide is scheduled 1.5 s later. Otherwise each tick posts
     * the new margin until martin reaches -ext, then schedules the hide the same way.
     */
    private void starChangeLocation(boolean isGift) {
        run = true;
        new Thread(){
            @Override
            public void run() {
                super.run();
                while (run) {
                    // martin drops before the check, so the first margin posted while scrolling is
                    // -speed, not 0.
                    martin = martin - speed;
                    if (ext < 0) {
                        martin = 0;
                        run = false;

                        Message message = new Message();
                        message.what = 3;
                        message.obj = isGift;
                        mHandler.sendMessage(message);

                        mHandler.sendEmptyMessageDelayed(1, 1500);
                    } else {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = isGift;
                        mHandler.sendMessage(message);
                        // With ext 200 and speed 3 this becomes true at martin -201, so the text
                        // may overshoot its end by up to one step.
                        if (martin <= -ext) {
                            mHandler.sendEmptyMessageDelayed(1, 1500);
                            run = false;
                        }
                    }

                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    // 添加
    public void addItem(PayloadWrapper liveSlide) {
        // One banner at a time: while a view is present, payloads wait in the queue. Only the
        // three payload types below are handled; any other type is dropped in both branches.
        if (getChildCount() > 0) {
            if (liveSlide.getPayloadType() == PayloadType.LIVE_SLIDE) {
                liveSlideList.add(liveSlide);
            } else if (liveSlide.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                liveSlideList.add(liveSlide);
            } else if (liveSlide.getPayloadType() == PayloadType.LIVE_GIFT_WORLD) {
                liveSlideList.add(liveSlide);
            }
        } else {
            if (liveSlide.getPayloadType() == PayloadType.LIVE_SLIDE) {
                startFloatAnimation(liveSlide);
            } else if (liveSlide.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                startFloatTextAnimation(liveSlide);
            } else if (liveSlide.getPayloadType() == PayloadType.LIVE_GIFT_WORLD) {
                startFloatAnimationGift(liveSlide);
            }
        }
    }

    /**
     * Order matters: cancelling an animator also fires onAnimationEnd, so the queue is emptied
     * first so a cancelled hide starts nothing, and pending messages are removed after the cancels
     * to drop the 4 or 5 a cancelled slide-in schedules. Any exception is swallowed.
     */
    public void clearView() {
        try {
            liveSlideList.clear();
            run = false;
            if (animatorHide != null && animatorHide.isRunning()) {
                animatorHide.cancel();
            }
            if (animatorShow != null && animatorShow.isRunning()) {
                animatorShow.cancel();
            }
            mHandler.removeCallbacksAndMessages(null);
            removeAllViews();
        } catch (Exception ignored) {}
    }

    /**
     * Slide banner: red or pink background from the payload, and a tap on emp_view routes to the
     * payload's popo URL.
     */
    public void startFloatAnimation(PayloadWrapper liveSlide) {
        LiveSlide liveSlideContext = (LiveSlide) liveSlide.getPayload();
        mView = inflate(getContext(), R.layout.inlcude_float_comm, null);
        setScroll(mView);

        mView.setOnClickListener(null);
        if (liveSlideContext.getBackground() != null && liveSlideContext.getBackground().equals("red")) {
            mView.findViewById(R.id.parent_ll).setBackgroundResource(R.drawable.bg_float_red);
        } else {
            mView.findViewById(R.id.parent_ll).setBackgroundResource(R.drawable.bg_float_pink);
        }
        mView.findViewById(R.id.emp_view).setOnClickListener((view) -> {
            PageRouter.jump(fragmentActivity, liveSlideContext.getPopoUrl());
        });

        content_tv = mView.findViewById(R.id.content_tv);
        // Width the text may take before it must scroll: a.y0 of the activity minus 74dp; the
        // activity must already be set through setFragmentActivity.
        textViewWidth = a.y0(fragmentActivity) - DensityUtil.dp2px(74);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // Resets the scroll state so nothing carries over from the previous banner.
        martin = 0;
        ext = 0;
        textLength = 0;
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(layoutParams);

        // Empty or null text shows an empty banner; anything else is parsed as HTML.
        if (TextUtils.isEmpty(liveSlideContext.getText())) {
            content_tv.setText("");
        } else {
            content_tv.setText(Html.fromHtml(liveSlideContext.getText()));
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        addView(mView);
        doAnimator(false);
    }

    // 礼物
    public void startFloatAnimationGift(PayloadWrapper liveSlide) {
        // Gift banner: loads the gift icon, routes taps on emp_view to the popo URL, and writes
        // the sender and receiver names highlighted in yellow, then gift name, count and coin
        // amount, e.g. "A 送给 B Rose x3 (30金币)".
        LiveGiftWorld liveSlideContext = (LiveGiftWorld) liveSlide.getPayload();
        mView = inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);

        AppCompatImageView headImage = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), liveSlideContext.getIconUrl(), headImage);

        mView.findViewById(R.id.emp_view).setOnClickListener((view) -> {
            PageRouter.jump(fragmentActivity,liveSlideContext.getPopoUrl());
        });

        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = a.y0(fragmentActivity) - DensityUtil.dp2px(74);
        layoutParamsRelativeLayout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        layoutParamsRelativeLayout.setMargins(0, 0, 0, 0);
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(layoutParamsRelativeLayout);

        StringBuffer firstSpan = new StringBuffer()
                .append("<font color='#f8e71c'>")
                .append(liveSlideContext.getUser().getName())
                .append("&nbsp;</font>")
                .append("送给&nbsp;")
                .append("<font color='#f8e71c'>")
                .append(liveSlideContext.getReceiveUser().getName())
                .append("&nbsp;</font>")
                .append(liveSlideContext.getGiftName())
                .append("&nbsp;x")
                .append(liveSlideContext.getGiftCount())
                .append("&nbsp;(")
                .append(liveSlideContext.getAmount())
                .append("金币)");
        content_tv.setText(Html.fromHtml(firstSpan.toString()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        doAnimator(true);
    }

    // 文字
    public void startFloatTextAnimation(PayloadWrapper liveSlide) {
        // Text banner: same steps as the slide banner, but with no background choice and no tap
        // target.
        LiveText liveSlideContext = (LiveText) liveSlide.getPayload();
        mView = inflate(getContext(), R.layout.inlcude_float_text, null);
        setScroll(mView);

        mView.setOnClickListener(null);
        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = a.y0(fragmentActivity) - DensityUtil.dp2px(74);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(layoutParams);

        if (TextUtils.isEmpty(liveSlideContext.getText())) {
            content_tv.setText("");
        } else {
            content_tv.setText(Html.fromHtml(liveSlideContext.getText()));
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        addView(mView);
        doAnimator(false);
    }

}
