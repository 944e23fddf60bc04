/*
 * Draws a text view over a rounded, two-color gradient background that the constructor builds from
 * styled attributes, with an optional stroke. setBackgroungColor later swaps that gradient for
 * three colors on the same drawable, so it relies on the constructor having installed it.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.floating.R;

public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    /**
     * 动态设置，渐变色
     */
    public void setBackgroungColor(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {

        // The cast holds only while the background is still the GradientDrawable the constructor
        // set. Changing that drawable in place keeps its corner radius and stroke and replaces
        // only the orientation and colors; under RIGHT_LEFT, startColor sits at the right edge.
        GradientDrawable drawable = (GradientDrawable) getBackground();
        //设置渐渐的方向
        drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        //设置渐变的颜色
        drawable.setColors(new int[]{startColor, centerColor, endColor});
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);

        if (typedArray != null) {

            // Attributes are read by styleable index. Unset values fall back to no stroke, a black
            // stroke color, a 40 px radius and gradient colors of 0, which is transparent.
            int strokeWidth = typedArray.getDimensionPixelSize(3, 0);
            int strokeColor = typedArray.getColor(2, Color.BLACK);
            float radius = typedArray.getDimension(4, 40);

            int startColor = typedArray.getColor(1, 0);
            int endColor = typedArray.getColor(0, 0);
            typedArray.recycle();

            //开发一个gradientDrawable， 渐变
            GradientDrawable drawable = new GradientDrawable();
            //设置渐渐的方向
            drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            //设置渐变的颜色
            drawable.setColors(new int[]{startColor, endColor});
            drawable.setCornerRadius(radius);

            // A width of 0, the default, skips setStroke, so no border is drawn.
            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor);
            }
            setBackground(drawable);
        }
    }
}
