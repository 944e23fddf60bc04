package os.imlive.floating.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that runs from the right edge to past the left edge once per
 * {@link #startScroll()}, taking the set duration for the whole run. It does not need focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public static final int DEFAULT_DURATION = 10000;

    public Scroller scroller;
    public int rndDuration = DEFAULT_DURATION;
    public int pausedX;
    public boolean paused = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    /**
     * Duration in ms of one full run across the view.
     */
    public void setRndDuration(int duration) {
        rndDuration = Math.max(1, duration);
    }

    /**
     * Starts a run from the right edge, or continues a paused one.
     */
    public void startScroll() {
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            pausedX = -getWidth();
        }
        int distance = getTextLength() + getWidth();
        int remaining = getTextLength() - pausedX;
        if (remaining <= 0) {
            pausedX = -getWidth();
            remaining = distance;
        }
        int duration = distance > 0 ? (int) ((long) rndDuration * remaining / distance) : rndDuration;
        paused = false;
        scroller.startScroll(pausedX, 0, remaining, 0, duration);
        invalidate();
    }

    /**
     * Stops where the text is; {@link #startScroll()} goes on from there.
     */
    public void pauseScroll() {
        if (scroller == null || paused) {
            return;
        }
        paused = true;
        pausedX = scroller.getCurrX();
        scroller.abortAnimation();
        scrollTo(pausedX, 0);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null || paused) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        } else if (scroller.isFinished()) {
            // A finished run starts over from the right edge on the next start.
            paused = true;
            pausedX = -getWidth();
        }
    }

    private int getTextLength() {
        CharSequence text = getText();
        return text == null ? 0 : (int) getPaint().measureText(text.toString());
    }
}
