/*
 * Follows one row at a time through the touch stream. onInterceptTouchEvent picks the row under
 * the finger and decides when a gesture is a horizontal slide. onTouchEvent then scrolls that
 * row's content with the finger and, on release, starts the Scroller toward open or closed.
 * computeScroll applies the Scroller's positions to the row on each frame. The row, its menu
 * width, the slide flag and the velocity tracker are shared fields, reset on each down or release.
 */
package os.imlive.floating.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to reveal a menu. A row must be a ViewGroup whose second
 * child is the menu, laid out just past its right edge. A swipe past half the menu width, or a
 * fast fling, opens it; touching another row closes the open one.
 */
public class SlideRecyclerView extends RecyclerView {

    public static final int INVALID_POSITION = -1;
    public static final int INVALID_CHILD_WIDTH = -1;
    /**
     * Fling threshold in pixels per second, which matches the units of
     * computeCurrentVelocity(1000).
     */
    public static final int SNAP_VELOCITY = 600;

    public VelocityTracker velocityTracker;
    public final int touchSlop;
    public final Rect touchFrame = new Rect();
    public final Scroller scroller;
    public float lastX;
    public float firstX;
    public float firstY;
    public boolean isSlide;
    public ViewGroup flingView;
    public int position = INVALID_POSITION;
    public int menuViewWidth = INVALID_CHILD_WIDTH;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // Every intercepted event is added to the tracker, so velocity is already known by the
        // first move.
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // A new touch stops a running open or close animation where it is.
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                isSlide = false;
                position = pointToPosition(x, y);
                // A down outside any row leaves the previous row and menu width in place.
                if (position != INVALID_POSITION) {
                    View previous = flingView;
                    ViewHolder holder = findViewHolderForAdapterPosition(position);
                    flingView = holder != null && holder.itemView instanceof ViewGroup
                            ? (ViewGroup) holder.itemView : null;
                    // Touching another row closes the one left open.
                    if (previous != null && flingView != previous && previous.getScrollX() != 0) {
                        previous.scrollTo(0, 0);
                    }
                    // Only rows with exactly two children have a menu. For any other row the width
                    // stays invalid, and onTouchEvent treats the gesture as a plain touch.
                    if (flingView != null && flingView.getChildCount() == 2) {
                        menuViewWidth = flingView.getChildAt(1).getWidth();
                    } else {
                        menuViewWidth = INVALID_CHILD_WIDTH;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // A slide starts on either a horizontal fling faster than 600 px/s, or a move of
                // at least the touch slop that goes more across than down. Returning true sends
                // the rest of the gesture to onTouchEvent.
                if (Math.abs(xVelocity) > SNAP_VELOCITY && Math.abs(xVelocity) > Math.abs(yVelocity)
                        || Math.abs(x - firstX) >= touchSlop && Math.abs(x - firstX) > Math.abs(y - firstY)) {
                    isSlide = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isSlide && position != INVALID_POSITION && flingView != null && menuViewWidth != INVALID_CHILD_WIDTH) {
            float x = e.getX();
            obtainVelocity(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left gives a positive dx, which scrolls the content right
                    // and reveals the menu.
                    float dx = lastX - x;
                    // A step that would pass either end is dropped whole. With a 200 px menu at
                    // 150, a 30 px step goes to 180, but a 60 px step is ignored.
                    if (flingView.getScrollX() + dx <= menuViewWidth && flingView.getScrollX() + dx > 0) {
                        flingView.scrollBy((int) dx, 0);
                    }
                    lastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    int scrollX = flingView.getScrollX();
                    // Fast leftward flings open the menu and fast rightward ones close it;
                    // otherwise the half-width rule applies. With a 200 px menu, a release at 100
                    // opens and a release at 99 closes. The duration in milliseconds equals the
                    // distance in pixels.
                    if (xVelocity < -SNAP_VELOCITY) {
                        scroller.startScroll(scrollX, 0, menuViewWidth - scrollX, 0, Math.abs(menuViewWidth - scrollX));
                    } else if (xVelocity >= SNAP_VELOCITY) {
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else if (scrollX >= menuViewWidth / 2) {
                        scroller.startScroll(scrollX, 0, menuViewWidth - scrollX, 0, Math.abs(menuViewWidth - scrollX));
                    } else {
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    }
                    // The invalidate leads to computeScroll, which drives the animation.
                    invalidate();
                    // State is reset so the next gesture must pass the intercept checks again.
                    // flingView is kept so the row can still be closed later.
                    menuViewWidth = INVALID_CHILD_WIDTH;
                    isSlide = false;
                    position = INVALID_POSITION;
                    releaseVelocity();
                    break;
            }
            return true;
        }
        // A plain touch elsewhere closes an open menu.
        closeMenu();
        releaseVelocity();
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        if (flingView != null && scroller.computeScrollOffset()) {
            // Y stays 0 since every startScroll in this class has a zero start and change in Y.
            flingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void closeMenu() {
        // Acts only on the row touched most recently.
        if (flingView != null && flingView.getScrollX() != 0) {
            flingView.scrollTo(0, 0);
        }
    }

    private void obtainVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            // Set to null so obtainVelocity creates a fresh tracker for the next gesture.
            velocityTracker = null;
        }
    }

    private int pointToPosition(int x, int y) {
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return INVALID_POSITION;
        }
        // Walks from the last child back, so the row drawn on top wins where rows overlap. Hit
        // rects are in this view's coordinates, like the event.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(touchFrame);
                if (touchFrame.contains(x, y)) {
                    return getChildAdapterPosition(child);
                }
            }
        }
        return INVALID_POSITION;
    }
}
