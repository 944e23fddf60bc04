package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import os.imlive.floating.util.DensityUtil;

/**
 * WebView for bottom panels: its top corners are rounded (16dp) by clipping what it draws.
 */
public class RoundLolliWebView extends LollipopFixedWebView {

    public float[] radiusArray = new float[8];
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();

    public RoundLolliWebView(Context context) {
        super(context);
        init();
    }

    public RoundLolliWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundLolliWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float radius = DensityUtil.dp2px(16);
        radiusArray = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.reset();
        // The canvas is shifted by the scroll offset, so the clip follows it.
        clipRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        clipPath.addRoundRect(clipRect, radiusArray, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
