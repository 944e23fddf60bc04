// Stand-in for the SVGA player SDK (com.opensource.svgaplayer), which no reachable registry serves:
// an ImageView that plays an SVGADrawable. The stand-in entities have no frames, so a started
// animation ends at once and reports onFinished, as a zero-length animation of the real view does.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int loops;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Plays the SVGADrawable set on this view. Every loop of a frameless animation is over as soon
     * as it starts, so the end is reported on the main thread right away. Without an SVGADrawable
     * nothing plays and nothing is reported.
     */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        mainHandler.post(() -> {
            SVGACallback cb = callback;
            if (cb != null) {
                cb.onFinished();
            }
        });
    }
}
