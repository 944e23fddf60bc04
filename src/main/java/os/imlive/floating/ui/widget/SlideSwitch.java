/*
 * Keeps the switch state in isOpen and the thumb's drawn position in fraction, and onDraw reads
 * fraction on every frame. A click runs toggle, which flips isOpen at once and animates fraction
 * toward the new end, calling invalidate on each step. setState instead jumps fraction straight to
 * 0 or 1. Track colour and thumb position both follow fraction, so they move together during a
 * slide.
 */
package os.imlive.floating.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import os.imlive.floating.util.DensityUtil;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap flips it with a short slide
 * and reports the new state through {@link SlideListener}; {@link #setState(boolean)} only sets
 * it, without a callback.
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void open();

        void close();
    }

    public static final int COLOR_ON = 0xFFFF5BA3;
    public static final int COLOR_OFF = 0xFFDDDDDD;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF track = new RectF();
    /**
     * Changes at the very start of a toggle, so it can read as open while fraction is still below
     * 1.
     */
    public boolean isOpen;
    /**
     * Thumb position from 0 (off, left) to 1 (on, right).
     */
    public float fraction;
    public SlideListener slideListener;
    /**
     * Only the latest animation is kept. Both toggle and setState cancel it, so an older run
     * cannot keep writing fraction.
     */
    public ValueAnimator animator;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setState(boolean open) {
        if (animator != null) {
            animator.cancel();
        }
        isOpen = open;
        fraction = open ? 1f : 0f;
        invalidate();
    }

    public boolean isOpen() {
        return isOpen;
    }

    private void toggle() {
        isOpen = !isOpen;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current fraction rather than from 0 or 1. A tap in mid-slide therefore
        // reverses from where the thumb is, for example from 0.4 back to 0.
        animator = ValueAnimator.ofFloat(fraction, isOpen ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        // The listener fires right after start, not when the 200 ms slide ends.
        if (slideListener != null) {
            if (isOpen) {
                slideListener.open();
            } else {
                slideListener.close();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the 44 by 24 dp default unless the parent's spec fixes the size or caps
        // it below that.
        int width = resolveSize(DensityUtil.dp2px(44), widthMeasureSpec);
        int height = resolveSize(DensityUtil.dp2px(24), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track is at most 1/1.8 as high as it is wide and is centred vertically. With 132 by
        // 72 px inside the padding, 132/1.8 = 73.3, so trackH is 72 and top adds nothing.
        float trackH = Math.min(h, w / 1.8f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (h - trackH) / 2f;
        track.set(left, top, left + w, top + trackH);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, fraction));
        canvas.drawRoundRect(track, trackH / 2f, trackH / 2f, paint);

        float inset = DensityUtil.dp2px(2);
        float radius = trackH / 2f - inset;
        float cxStart = track.left + inset + radius;
        float cxEnd = track.right - inset - radius;
        // With trackH 72 and inset 6, radius is 30, cxStart is 36 and cxEnd is 96, so fraction 0.5
        // puts the centre at 66.
        float cx = cxStart + (cxEnd - cxStart) * fraction;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius, paint);
    }

    /**
     * Blends each channel linearly and truncates toward zero. For example, red going from 0xDD
     * (221) to 0xFF (255) at f 0.5 gives 238.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }
}
