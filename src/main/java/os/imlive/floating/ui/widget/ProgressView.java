/*
 * Draws a track across the area inside the padding and, on top of it, a filled part whose width is
 * currentCount's share of maxCount. The setters store and clamp the values and call invalidate;
 * onDraw does the rest.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Rounded horizontal progress bar: a translucent track with the filled part in one colour or a
 * left-to-right gradient of several.
 */
public class ProgressView extends View {

    public int maxCount = 100;
    public int currentCount;
    public int[] colors = {0xFFFFC700};
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x33FFFFFF);
    }

    /**
     * One colour fills plainly; two or more make a gradient across the filled part.
     */
    public void setColor(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    public void setMaxCount(int maxCount) {
        // Keeping the maximum at 1 or more avoids division by zero in onDraw.
        this.maxCount = Math.max(1, maxCount);
        invalidate();
    }

    /**
     * Clamped to 0..max.
     */
    public void setCurrentCount(int currentCount) {
        // The value is clamped against the maximum in force at the time of the call, so set the
        // maximum first. With the default of 100, setting 150 stores 100, and a later maximum of
        // 200 leaves it at 100.
        this.currentCount = Math.max(0, Math.min(maxCount, currentCount));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        // For example, a bar 200 px wide at 30 of 100 fills 60 px. At 0 the fill is skipped.
        float filled = width * currentCount / maxCount;
        if (filled <= 0) {
            return;
        }
        rect.set(left, top, left + filled, top + height);
        if (colors.length > 1) {
            // The gradient spans only the filled part, with its colours evenly spaced since no
            // positions are given, so its last colour lands at the end of the fill.
            fillPaint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, colors, null, Shader.TileMode.CLAMP));
        } else {
            fillPaint.setShader(null);
            fillPaint.setColor(colors[0]);
        }
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
