/*
 * Draws an optional clear button in the end compound-drawable slot of an edit text, and empties
 * the text when a finger is lifted over it. The image and the visible flag are kept in two fields,
 * and each setter calls applyDrawable afterwards so the slot matches them. The touch handler reads
 * the same two fields, so a hidden or unset button catches no taps.
 */
package os.imlive.floating.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Input field with a clear button at its end: shown with {@link #setEditTextDrawable()}, hidden
 * with {@link #setEditTextDrawableGone()}; a tap on it empties the field.
 */
public class MyEditText extends AppCompatEditText {

    public Drawable clearDrawable;
    public boolean clearVisible;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the clear button image; it stays hidden until setEditTextDrawable.
     */
    public void resetDrawable(int resId) {
        // Bounds are set to the intrinsic size because setCompoundDrawablesRelative draws with the
        // bounds already on the drawable. applyDrawable then shows the new image at once if the
        // button is already visible.
        clearDrawable = ContextCompat.getDrawable(getContext(), resId);
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        applyDrawable();
    }

    public void setEditTextDrawable() {
        clearVisible = true;
        applyDrawable();
    }

    public void setEditTextDrawableGone() {
        clearVisible = false;
        applyDrawable();
    }

    private void applyDrawable() {
        // The array holds start, top, end and bottom in that order. Only the end slot is replaced,
        // so any other compound drawables survive.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], clearVisible ? clearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearVisible && clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the button's left edge to the right edge of the view. For
            // example, a width of 600, right padding of 20 and a 40 px image give x ≥ 540.
            int clearStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= clearStart) {
                // Returning true keeps the lift from reaching the base handler as an ordinary tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
