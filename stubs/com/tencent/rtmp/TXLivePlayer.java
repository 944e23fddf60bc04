// Stand-in for the LiteAV live player SDK (com.tencent.rtmp), whose renderer is native and can't
// run on the JVM: a player that "plays" a stream without fetching or showing it. On the main
// thread it reports to its listener what a started stream reports (connected, stream begun, first
// frame, play begun), a switch of stream as done, and the end when stopped. It reports no video
// size and no network status, having none.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static final int PLAY_EVT_CONNECT_SUCC = 2001;
    private static final int PLAY_EVT_RTMP_STREAM_BEGIN = 2002;
    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_STREAM_SWITCH_SUCC = 2015;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    /** Nothing is drawn into the view. */
    public void setPlayerView(TXCloudVideoView view) {
    }

    /** Nothing is buffered, so the settings change nothing. */
    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    /** Returns 0 when the stream starts, -1 for an empty URL. */
    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (playing) {
            stopPlay(false);
        }
        playing = true;
        report(PLAY_EVT_CONNECT_SUCC);
        report(PLAY_EVT_RTMP_STREAM_BEGIN);
        report(PLAY_EVT_RCV_FIRST_I_FRAME);
        report(PLAY_EVT_PLAY_BEGIN);
        return 0;
    }

    /** Drops the events of the stream not yet reported and reports its end. */
    public int stopPlay(boolean clearLastFrame) {
        if (!playing) {
            return 0;
        }
        playing = false;
        mainHandler.removeCallbacksAndMessages(null);
        report(PLAY_EVT_PLAY_END);
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Returns -1 when nothing is playing or the URL is empty. */
    public int switchStream(String url) {
        if (!playing || TextUtils.isEmpty(url)) {
            return -1;
        }
        report(PLAY_EVT_STREAM_SWITCH_SUCC);
        return 0;
    }

    private void report(final int event) {
        final ITXLivePlayListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(() -> l.onPlayEvent(event, new Bundle()));
    }
}
