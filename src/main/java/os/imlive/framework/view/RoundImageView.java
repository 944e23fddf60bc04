/*
 * Clips an AppCompatImageView's drawing to a rounded rectangle covering the whole view, with a
 * corner radius that starts at 8 dp. Each onDraw rebuilds the path from the current size, clips
 * the canvas, lets the superclass draw, then restores the canvas.
 */
package os.imlive.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.floating.util.DensityUtil;

/**
 * ImageView drawn with rounded corners (8dp).
 */
public class RoundImageView extends AppCompatImageView {

    public float radius;
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DensityUtil.dp2px(8);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // addRoundRect appends to the path, so without this reset the outlines from earlier sizes
        // would pile up.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
