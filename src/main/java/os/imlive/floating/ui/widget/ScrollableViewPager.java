/*
 * A ViewPager whose swiping can be switched off through setScrollable.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {

    public boolean mScrollable;

    public ScrollableViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When true, paging by swipe is blocked: intercepting every event keeps children from any
        // touch, and onTouchEvent consumes it without reaching ViewPager's drag handling. False,
        // the default, behaves as a plain ViewPager.
        if (mScrollable) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScrollable) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }
}
