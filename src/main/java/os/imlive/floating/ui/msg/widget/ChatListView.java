/*
 * Extends ListView with one header row holding a spinner, and with a touch check that turns a
 * downward drag at the top into one onRefresh call. init adds the header hidden. onTouchEvent
 * follows each gesture and, once the finger has moved pullThreshold below where the top was
 * reached, shows the spinner and calls the listener. refreshing then blocks further calls until
 * onRefreshComplete hides the spinner. The header shifts adapter positions by one, which
 * setSelection corrects.
 */
package os.imlive.floating.ui.msg.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import os.imlive.floating.util.DensityUtil;

/**
 * Chat message list with pull-down loading of older messages: pulling down while the list is at
 * its top shows a spinner and asks the listener for more, until {@link #onRefreshComplete()}.
 * Positions given to {@link #setSelection(int)} are message positions (the spinner row is not
 * counted).
 */
public class ChatListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener refreshListener;
    public LinearLayout headerView;
    public ProgressBar headerProgress;
    /**
     * Gates new loads; the owner turns it off when history runs out.
     */
    public boolean refreshable = true;
    /**
     * True from the triggering drag until onRefreshComplete.
     */
    public boolean refreshing;
    /**
     * Y from which the current pull distance is measured.
     */
    public float downY;
    public boolean trackingPull;
    public int pullThreshold;

    public ChatListView(Context context) {
        super(context);
        init(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 60dp in pixels, the drag distance that starts a load.
        pullThreshold = DensityUtil.dp2px(60);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        int size = DensityUtil.dp2px(24);
        int pad = DensityUtil.dp2px(8);
        headerView.setPadding(0, pad, 0, pad);
        headerView.addView(headerProgress, new LinearLayout.LayoutParams(size, size));
        headerProgress.setVisibility(GONE);
        headerView.setVisibility(GONE);
        // Added as a non-selectable header; the outer holder stays in the list while the inner
        // header is shown or hidden.
        addHeaderView(wrap(headerView), null, false);
        // TRANSCRIPT_MODE_NORMAL keeps the list at the bottom when rows are added while it is
        // already showing the bottom.
        setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
    }

    private View wrap(LinearLayout header) {
        LinearLayout holder = new LinearLayout(getContext());
        holder.addView(header, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Turns pull-down loading on or off (off once there is no older history).
     */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Hides the spinner; the next pull can load again.
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        headerView.setVisibility(GONE);
    }

    @Override
    public void setSelection(int position) {
        // ListView counts the header as position 0, so message position 0 is list position 1.
        super.setSelection(position + getHeaderViewsCount());
    }

    /**
     * At the top when the first visible row is position 0 (the header) and it is not scrolled
     * above the top padding; an empty list counts as at the top.
     */
    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getPaddingTop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                trackingPull = isAtTop();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began mid-list starts tracking only once the top is reached and
                // measures from that point, so the distance already scrolled does not count.
                if (!trackingPull && isAtTop()) {
                    trackingPull = true;
                    downY = ev.getY();
                }
                // Example: with downY 100 and pullThreshold 180 px, the load fires once the finger
                // passes y 280, and only once until onRefreshComplete.
                if (trackingPull && refreshable && !refreshing && ev.getY() - downY > pullThreshold) {
                    refreshing = true;
                    headerView.setVisibility(VISIBLE);
                    headerProgress.setVisibility(VISIBLE);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Each gesture starts anew, so a pull must begin at or reach the top again.
                trackingPull = false;
                break;
        }
        // The event is always passed on, so normal scrolling still happens during a pull.
        return super.onTouchEvent(ev);
    }
}
