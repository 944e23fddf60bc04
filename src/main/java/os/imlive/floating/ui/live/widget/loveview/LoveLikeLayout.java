/*
 * addLove schedules one to ten hearts on a main-thread handler, 150 ms apart. Each heart is an
 * ImageView drawn by HeartDrawable that grows in over 300 ms, then follows a BezierEvaluator curve
 * for 3 s while fading, and removes itself when its animation ends. The width and height cached in
 * onSizeChanged shape every curve, so no heart appears before the first layout. The enabled flag,
 * the pending handler posts and the running list are shared state that clearAni tears down and
 * reSetAni reopens.
 */
package os.imlive.floating.ui.live.widget.loveview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import os.imlive.floating.util.DensityUtil;

/**
 * Likes in the live room: every like sends a coloured heart from the bottom centre up along a
 * random curve, fading out on the way.
 */
public class LoveLikeLayout extends RelativeLayout {

    /**
     * Each heart takes one of these ARGB colours, picked at random.
     */
    public static final int[] COLORS = {0xFFFF5BA3, 0xFFFF4D4D, 0xFFFFB92E, 0xFF9B6BFF, 0xFF3DA5FF, 0xFF2EC7A6};
    /**
     * At most this many hearts are sent for one batch of likes.
     */
    public static final int MAX_PER_BATCH = 10;
    public static final long HEART_INTERVAL = 150L;
    public static final long DURATION = 3000L;

    public final Random random = new Random();
    /**
     * Pending heart posts wait here, so clearAni can drop the ones that have not run yet with
     * removeCallbacksAndMessages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Animations still playing; each one removes itself when it ends, and clearAni cancels
     * whatever is left.
     */
    public final List<Animator> running = new ArrayList<>();
    public int heartSize;
    public int width;
    public int height;
    /**
     * False between clearAni and reSetAni. Both addLove and addHeart check it, so a heart that was
     * already posted is also kept away.
     */
    public boolean enabled = true;

    public LoveLikeLayout(Context context) {
        super(context);
    }

    public LoveLikeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveLikeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called lazily by the first addLove, while heartSize is still 0.
     */
    public void init() {
        heartSize = DensityUtil.dp2px(30);
        enabled = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for addHeart, which skips hearts while either value is 0 or less, as before the
        // first layout.
        width = w;
        height = h;
    }

    /**
     * Sends count hearts (capped at {@link #MAX_PER_BATCH}) a short moment apart.
     */
    public void addLove(int count) {
        if (!enabled) {
            return;
        }
        if (heartSize == 0) {
            init();
        }
        // The count is clamped to 1..MAX_PER_BATCH: 25 gives 10 hearts posted at 0, 150, ... 1350
        // ms, and 0 or a negative count still gives one heart.
        int hearts = Math.max(1, Math.min(MAX_PER_BATCH, count));
        for (int i = 0; i < hearts; i++) {
            handler.postDelayed(this::addHeart, i * HEART_INTERVAL);
        }
    }

    private void addHeart() {
        if (!enabled || width <= 0 || height <= 0) {
            return;
        }
        ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(COLORS[random.nextInt(COLORS.length)]));
        LayoutParams params = new LayoutParams(heartSize, heartSize);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        // The bottom and centre rules only place the heart until the path animator takes over with
        // setX and setY.
        addView(heart, params);

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 0.2f, 1f));
        enter.setDuration(300);
        enter.setInterpolator(new LinearInterpolator());

        // The curve starts at the bottom centre and ends at a random x along the top. With width
        // 1080 and heartSize 90, the start is (495, height - 90) and the end x lies in 0..989.
        // Math.max(1, ...) keeps the Random bound positive, since nextInt throws for 0 or less.
        PointF start = new PointF((width - heartSize) / 2f, height - heartSize);
        PointF end = new PointF(random.nextInt(Math.max(1, width - heartSize)), 0);
        // The control points sit at three quarters and one quarter of the height with random x, so
        // each heart sways along its own curve.
        PointF control1 = new PointF(random.nextInt(Math.max(1, width)), height * 3 / 4f);
        PointF control2 = new PointF(random.nextInt(Math.max(1, width)), height / 4f);
        ValueAnimator path = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        path.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            heart.setX(point.x);
            heart.setY(point.y);
            // Alpha falls from 1 to 0 with the path's fraction, overriding the 1 that the enter
            // set ended on.
            heart.setAlpha(1 - animation.getAnimatedFraction());
        });
        path.setDuration(DURATION);
        path.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet all = new AnimatorSet();
        // Grow-in first, then the 3 s climb, giving about 3.3 s per heart.
        all.playSequentially(enter, path);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling also reaches onAnimationEnd, so cancelled hearts are removed here
                // too.
                removeView(heart);
                running.remove(animation);
            }
        });
        running.add(all);
        all.start();
    }

    /**
     * Stops all hearts and ignores likes until {@link #reSetAni()}.
     */
    public void clearAni() {
        enabled = false;
        handler.removeCallbacksAndMessages(null);
        // The loop runs over a copy because each cancel runs the end listener, which removes that
        // animator from running.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }

    /**
     * Clears the hearts on screen and accepts likes again.
     */
    public void reSetAni() {
        // clearAni turns likes off, so enabled can only be set back after it has run.
        clearAni();
        enabled = true;
    }

    /**
     * Cubic Bezier from start to end through two control points.
     */
    public static class BezierEvaluator implements TypeEvaluator<PointF> {
        public final PointF control1;
        public final PointF control2;

        public BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        @Override
        public PointF evaluate(float t, PointF start, PointF end) {
            float u = 1 - t;
            // Standard cubic form: t = 0 gives start and t = 1 gives end, and at t = 0.5 the four
            // weights are 1/8, 3/8, 3/8 and 1/8. A new PointF is returned for each frame.
            float x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
            float y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
            return new PointF(x, y);
        }
    }

    /**
     * A filled heart shape in one colour, scaled to its bounds.
     */
    public static class HeartDrawable extends Drawable {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();

        public HeartDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            path.reset();
            path.moveTo(left + w / 2f, top + h * 0.9f);
            // Both halves run between the tip at 0.9 of the height and the dip at 0.25 of it,
            // mirrored about the centre. For 90 px bounds at the origin that is (45, 81) and (45,
            // 22.5). Control points beyond the edges round out the lobes.
            path.cubicTo(left - w * 0.1f, top + h * 0.5f, left + w * 0.15f, top - h * 0.05f, left + w / 2f, top + h * 0.25f);
            path.cubicTo(left + w * 0.85f, top - h * 0.05f, left + w * 1.1f, top + h * 0.5f, left + w / 2f, top + h * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because the anti-aliased edges and any alpha set through setAlpha leave
            // pixels partly transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
