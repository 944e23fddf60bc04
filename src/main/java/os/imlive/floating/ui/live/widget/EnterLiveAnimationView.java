/*
 * Plays mount entry effects one at a time. addEnterAnimation queues LiveCar payloads and, when
 * idle, calls playNext, which shows the car's webp and/or text banner and posts finishTask after
 * the entry's duration. finishCurrent slides the banner out, releases the webp and calls playNext
 * again, so the queue drains as a chain of delayed callbacks, with playing marking that a chain is
 * live. The webp view and banner are created once and reused, and bannerAnimator holds whichever
 * banner animation started last so the next one can cancel it. Detaching drops the pending
 * callback and the queue.
 */
package os.imlive.floating.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.LinkedList;

import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveCar;
import os.imlive.floating.util.DensityUtil;

/**
 * Entry effect of a user with a mount: the mount's animated webp plays across the room while a
 * banner with the entry text slides in from the right. Entries play one at a time in arrival
 * order; each lasts the webp's own duration (3 s without one).
 */
public class EnterLiveAnimationView extends FrameLayout {

    public interface GlobalListener {
        /**
         * Called when an entry banner appears, so other layers can make room for it.
         */
        void changGlobal();
    }

    public static final int DEFAULT_MILLIS = 3000;

    public FragmentActivity fragmentActivity;
    public GlobalListener globalListener;
    /**
     * Entries not yet played, oldest first; playNext takes from the front.
     */
    public final LinkedList<LiveCar> waiting = new LinkedList<>();
    public SimpleDraweeView webpView;
    public TextView bannerTv;
    /**
     * Last banner animation started, slide-in or slide-out, kept so a newer one can cancel it
     * before animating the same translationX.
     */
    public ObjectAnimator bannerAnimator;
    /**
     * True while an entry is on screen or its finishTask is pending; addEnterAnimation only starts
     * playback when it is false.
     */
    public boolean playing;
    /**
     * One Runnable instance, so removeCallbacks in onDetachedFromWindow matches the one posted by
     * playNext.
     */
    public final Runnable finishTask = this::finishCurrent;

    public EnterLiveAnimationView(Context context) {
        super(context);
    }

    public EnterLiveAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterLiveAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void setGlobalListener(GlobalListener globalListener) {
        this.globalListener = globalListener;
    }

    /**
     * Queues the entry carried by a mount (LiveCar) message; other payloads are ignored.
     */
    public void addEnterAnimation(PayloadWrapper wrapper) {
        // Null wrappers and payloads of any other type are dropped without touching the queue.
        if (wrapper == null || !(wrapper.getPayload() instanceof LiveCar)) {
            return;
        }
        waiting.addLast((LiveCar) wrapper.getPayload());
        // While an entry plays, the new one just waits; finishCurrent will reach it through
        // playNext.
        if (!playing) {
            playNext();
        }
    }

    private void playNext() {
        // Once the host activity is finishing, pending entries are discarded, so the poll below
        // returns null and the chain stops.
        if (fragmentActivity != null && fragmentActivity.isFinishing()) {
            waiting.clear();
        }
        LiveCar car = waiting.pollFirst();
        if (car == null) {
            playing = false;
            return;
        }
        playing = true;
        setVisibility(VISIBLE);
        // A car with webpMillisecond 0 or negative lasts 3000 ms; one with 4500 lasts 4500 ms,
        // whether or not it has a webp or text.
        int millis = car.getWebpMillisecond() > 0 ? car.getWebpMillisecond() : DEFAULT_MILLIS;
        if (!TextUtils.isEmpty(car.getWebpUrl())) {
            showWebp(car);
        }
        if (!TextUtils.isEmpty(car.getText())) {
            showBanner(car);
        }
        // The entry ends on this timer, not on the webp animation finishing.
        postDelayed(finishTask, millis);
    }

    private void showWebp(LiveCar car) {
        if (webpView == null) {
            webpView = new SimpleDraweeView(getContext());
        }
        int screenWidth = DensityUtil.getScreenWidth();
        int width = screenWidth;
        // Keeps the webp's aspect ratio at full screen width, e.g. screen 1080 and webp 750x1334
        // give 1080*1334/750 = 1920 after integer division; missing sizes fall back to wrap
        // content.
        int height = car.getWebpWidth() > 0 && car.getWebpHeight() > 0
                ? screenWidth * car.getWebpHeight() / car.getWebpWidth()
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The view is added on first use and afterwards only gets new layout params, since the
        // size changes per car.
        if (webpView.getParent() == null) {
            addView(webpView, new LayoutParams(width, height, Gravity.CENTER));
        } else {
            webpView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
        }
        webpView.setVisibility(VISIBLE);
        // Autoplay is off and the listener starts the animation itself once the final image is
        // set; the old controller is passed so Fresco can reuse it.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(car.getWebpUrl()))
                .setAutoPlayAnimations(false)
                .setOldController(webpView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (animatable != null) {
                            animatable.start();
                        }
                    }
                })
                .build();
        webpView.setController(controller);
    }

    private void showBanner(LiveCar car) {
        if (bannerTv == null) {
            bannerTv = new TextView(getContext());
            bannerTv.setTextSize(13);
            bannerTv.setTextColor(Color.WHITE);
            bannerTv.setSingleLine();
            int padH = DensityUtil.dp2px(12);
            int padV = DensityUtil.dp2px(4);
            bannerTv.setPadding(padH, padV, padH, padV);
        }
        // A fresh background per entry, since each car may bring its own color; an empty or
        // unparseable color uses the fallback.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtil.dp2px(14));
        background.setColor(parseColor(car.getBackground(), 0x99FF5BA3));
        bannerTv.setBackground(background);
        // The entry text is parsed as HTML, so markup in it styles the banner.
        bannerTv.setText(Html.fromHtml(car.getText()));
        if (bannerTv.getParent() == null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
            params.leftMargin = DensityUtil.dp2px(10);
            addView(bannerTv, params);
        }
        bannerTv.setVisibility(VISIBLE);
        // Cancels a still-running slide-out of the previous banner; its listener then skips
        // hiding, so the reused TextView stays visible for this entry.
        if (bannerAnimator != null) {
            bannerAnimator.cancel();
        }
        // Slides in from one screen width to the right of its resting place over 500 ms.
        bannerAnimator = ObjectAnimator.ofFloat(bannerTv, "translationX", DensityUtil.getScreenWidth(), 0f);
        bannerAnimator.setDuration(500);
        bannerAnimator.start();
        if (globalListener != null) {
            globalListener.changGlobal();
        }
    }

    private void finishCurrent() {
        // Only a visible banner is slid out; an entry without text leaves it as it was.
        if (bannerTv != null && bannerTv.getVisibility() == VISIBLE) {
            if (bannerAnimator != null) {
                bannerAnimator.cancel();
            }
            ObjectAnimator out = ObjectAnimator.ofFloat(bannerTv, "translationX", 0f, -DensityUtil.getScreenWidth());
            out.setDuration(400);
            out.addListener(new AnimatorListenerAdapter() {
                // Set when the slide-out is cancelled, as by the next showBanner, so
                // onAnimationEnd, which also runs after a cancel, does not hide the banner that
                // was just brought back.
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled) {
                        bannerTv.setVisibility(GONE);
                    }
                }
            });
            bannerAnimator = out;
            out.start();
        }
        if (webpView != null) {
            // Clearing the controller stops the webp before the view is hidden.
            webpView.setController(null);
            webpView.setVisibility(GONE);
        }
        // The next entry starts right away, while the previous banner may still be sliding out.
        playNext();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown format; that case and null or
     * empty input both return fallback.
     */
    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending finish so no entry starts after the view left the window; playing is
        // reset so a later addEnterAnimation starts playback again.
        removeCallbacks(finishTask);
        waiting.clear();
        playing = false;
    }
}
