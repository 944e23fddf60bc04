/*
 * Paints a pill-shaped bar split at a point derived from the two scores, then writes each score
 * over its own side. The setters clamp and store the scores and request a redraw. All geometry is
 * computed in onDraw from the current size; onMeasure only supplies a default height.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import os.imlive.floating.R;
import os.imlive.floating.util.DensityUtil;

/**
 * PK score bar: the left side (blue) and right side (red) share the width in proportion to their
 * scores, each with its score written on it. Equal scores, including 0:0, split it in half.
 */
public class PKProgressView extends View {

    public long leftNum;
    public long rightNum;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path clip = new Path();
    public int leftColor;
    public int rightColor;

    public PKProgressView(Context context) {
        this(context, null);
    }

    public PKProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftColor = ContextCompat.getColor(context, R.color.pk_blue);
        rightColor = ContextCompat.getColor(context, R.color.pk_red);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.sp2px(11));
    }

    public void setLeftNum(long leftNum) {
        // A negative score is shown and weighed as 0.
        this.leftNum = Math.max(0, leftNum);
        invalidate();
    }

    public void setRightNum(long rightNum) {
        this.rightNum = Math.max(0, rightNum);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height defaults to 18dp unless the parent gives an exact size or a smaller limit. Width
        // is taken straight from the spec.
        int height = resolveSize(DensityUtil.dp2px(18), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        long total = leftNum + rightNum;
        // For example, 30 to 10 gives 0.75, and 0 to 0 gives 0.5 instead of dividing by zero.
        float progress = total == 0 ? 0.5f : (float) leftNum / total;
        // Keeps both sides wide enough to show their score.
        progress = Math.max(0.15f, Math.min(0.85f, progress));
        // After clamping, 100 to 0 is drawn at 0.85, so on a 300 px bar the split sits at 255 px
        // rather than 300.
        float split = width * progress;

        canvas.save();
        clip.reset();
        rect.set(0, 0, width, height);
        clip.addRoundRect(rect, height / 2f, height / 2f, Path.Direction.CW);
        // Clipping to a rounded rectangle whose radius is half the height rounds the outer ends of
        // the two plain rectangles drawn next.
        canvas.clipPath(clip);
        barPaint.setColor(leftColor);
        canvas.drawRect(0, 0, split, height, barPaint);
        barPaint.setColor(rightColor);
        canvas.drawRect(split, 0, width, height, barPaint);
        canvas.restore();

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the average of ascent and descent centres the glyphs
        // vertically on the bar.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        float pad = DensityUtil.dp2px(8);
        String left = String.valueOf(leftNum);
        String right = String.valueOf(rightNum);
        canvas.drawText(left, pad, baseline, textPaint);
        // The right score is measured so that it ends 8dp from the right edge, mirroring the left
        // one.
        canvas.drawText(right, width - pad - textPaint.measureText(right), baseline, textPaint);
    }
}
