/*
 * Clips a web view to a rounded rectangle, rounded by 16 dp at the top corners and square at the
 * bottom. init fills the radius array, onMeasure stores the size, and onDraw builds the clip from
 * both.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import os.imlive.floating.util.DensityUtil;

public class RoundWebView extends LollipopFixedWebView {
    public float top_left = 0;
    public float top_right = 0;
    public float bottom_left = 0;
    public float bottom_right= 0;
    public float[] radiusArray = new float[]{0,0,0,0,0,0,0,0};
    public int x;
    public int y;
    public int vWidth;
    public int vHeight;

    public RoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        top_left = DensityUtil.dp2px(16);
        top_right = DensityUtil.dp2px(16);
        bottom_left = 0;
        bottom_right = 0;
        setRadius(top_left,top_right,bottom_right,bottom_left); // 设置圆角
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is in scrolled content coordinates, so the clip rect is shifted by the scroll
        // offset to stay over the visible area. Before the first measure, vWidth and vHeight are 0
        // and the clip is empty.
        x = getScrollX();
        y = getScrollY();
        Path path = new Path();
        path.addRoundRect(new RectF(x,y,x+vWidth,y+vHeight), radiusArray, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       //获取WebVie的宽
        vWidth = getMeasuredWidth();
        vHeight = getMeasuredHeight();
    }



    /**
     * Arguments go by position, not by name: they fill the top-left, top-right, bottom-right and
     * bottom-left x/y radius pairs, the order Path.addRoundRect reads.
     */
    public void setRadius(float left,float top,float right,float bottom){
        radiusArray[0] = left;
        radiusArray[1] = left;
        radiusArray[2] = top;
        radiusArray[3] = top;
        radiusArray[4] = right;
        radiusArray[5] = right;
        radiusArray[6] = bottom;
        radiusArray[7] = bottom;
    }
}
