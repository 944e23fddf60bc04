/*
 * Draws a progress ring as a stroked arc that starts at the top and runs counterclockwise in
 * proportion to mProgress over mMaxProgress. Color, limits and stroke width come from XML
 * attributes and can be changed through the setters.
 */
package os.imlive.floating.ui.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import os.imlive.floating.R;
import os.imlive.floating.util.DensityUtil;

public class CircleProgressView extends View {

    public static final String TAG = "CircleProgressBar";
    /**
     * The constructor always overwrites this with the attribute value or a 4 dp default, so this
     * initial value is never drawn.
     */
    public float mCircleLineStrokeWidth = 3.0f;
    public final Paint mPaint;
    public final RectF mRectF;
    public int mProgressColor;
    public int mMaxProgress;
    public int mProgress;


    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by styleable index: 0 is stroke width, 1 is max, 2 is progress and 3
        // is color.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        mProgressColor = a.getColor(3, context.getResources().getColor(R.color.white));
        mMaxProgress = a.getInt(1, 100);
        mProgress = a.getInt(2, 0);
        mCircleLineStrokeWidth = a.getDimension(0, DensityUtil.dp2px(4));
        mRectF = new RectF();
        mPaint = new Paint();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A non-square view draws in the top-left square of its shorter side; for example, 200 by
        // 120 draws within 120 by 120.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        mPaint.setAntiAlias(true);  //设置画笔为抗锯齿
        mPaint.setColor(mProgressColor); //设置画笔颜色
        canvas.drawColor(Color.TRANSPARENT); //透明背景

        mPaint.setStrokeWidth(mCircleLineStrokeWidth); //线宽
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setStrokeCap(Paint.Cap.ROUND); //笔触类型
        // Insetting by half the stroke keeps the whole line inside the view; with a 100 px side
        // and a 4 px stroke the oval spans 2 to 98.
        mRectF.left = mCircleLineStrokeWidth / 2; //左上角x
        mRectF.top = mCircleLineStrokeWidth / 2; //左上角y
        mRectF.right = width - mCircleLineStrokeWidth / 2; //右下角x
        mRectF.bottom = height - mCircleLineStrokeWidth / 2; //右下角y
        // Uses float division, so progress 25 of 100 gives a sweep of -90, a quarter ring from the
        // top to the left side. A zero max gives an infinite or NaN sweep instead of an exception.
        canvas.drawArc(mRectF, -90, -(((float) mProgress / (float) mMaxProgress) * 360), false, mPaint);  //-90为起始角度，逆时针按进度绘制

    }

    public void setProgressColor(int progressColor) {
        this.mProgressColor = progressColor;
        invalidate();
    }

    /**
     * postInvalidate may be called from any thread, while setProgress below must run on the UI
     * thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.mProgress = progress;
        this.postInvalidate();
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * Does not invalidate, so a new max shows only at the next redraw, for example after
     * setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
    }


}
