// Stand-in for the SVGA player SDK (com.opensource.svgaplayer), which no reachable registry serves:
// the playback callback of SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
