// Stand-in for the Agora RTC SDK (io.agora.rtc), whose engine is native and can't run on the JVM:
// an engine that sends and receives nothing and renders nothing. It keeps the state the app sets
// and reports through the handler the app gave it, on the main thread, what the engine reports
// for the app's own actions: joining and leaving a channel, the first local frame pushed, the
// states of a CDN publish and of a media relay. No other user ever joins, so it reports no remote
// users and no speakers.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import java.util.LinkedHashSet;
import java.util.Set;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine sEngine;
    private static int sNextUid = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private final Set<String> publishing = new LinkedHashSet<>();
    private String channel;
    private long joinedAt;
    private boolean firstFramePushed;
    private boolean relaying;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine per process, as in the SDK: a second create returns the existing engine. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId is empty");
        }
        if (sEngine == null) {
            sEngine = new RtcEngine(handler);
        }
        return sEngine;
    }

    /** Releases the engine; nothing more is reported. */
    public static synchronized void destroy() {
        if (sEngine != null) {
            sEngine.mainHandler.removeCallbacksAndMessages(null);
            sEngine = null;
        }
    }

    /** A view for a remote user's video; nothing is drawn into it. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    /** Takes a frame from the app; the first one after joining is reported as the first local frame. */
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        if (channel == null || frame == null) {
            return false;
        }
        if (!firstFramePushed) {
            firstFramePushed = true;
            final int elapsed = elapsed();
            post(() -> handler.onFirstLocalVideoFrame(frame.stride, frame.height, elapsed));
        }
        return true;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    /** Joins at once; a uid of 0 gets one assigned, as the SDK does. Returns -17 when already in a channel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        joinedAt = SystemClock.elapsedRealtime();
        firstFramePushed = false;
        final int uid = optionalUid != 0 ? optionalUid : nextUid();
        post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    /** Leaving ends every publish and the relay of the channel. */
    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        for (String url : publishing) {
            post(() -> handler.onRtmpStreamingStateChanged(url, Constants.RTMP_STREAM_PUBLISH_STATE_IDLE, Constants.RTMP_STREAM_PUBLISH_ERROR_OK));
        }
        publishing.clear();
        relaying = false;
        channel = null;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    /** Only a broadcaster in a channel can publish; the stream then reports connecting and running. */
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (channel == null || clientRole != Constants.CLIENT_ROLE_BROADCASTER || TextUtils.isEmpty(url)) {
            return -2;
        }
        if (!publishing.add(url)) {
            return 0;
        }
        post(() -> handler.onRtmpStreamingStateChanged(url, Constants.RTMP_STREAM_PUBLISH_STATE_CONNECTING, Constants.RTMP_STREAM_PUBLISH_ERROR_OK));
        post(() -> handler.onRtmpStreamingStateChanged(url, Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING, Constants.RTMP_STREAM_PUBLISH_ERROR_OK));
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        if (url == null || !publishing.remove(url)) {
            return -2;
        }
        post(() -> handler.onRtmpStreamingStateChanged(url, Constants.RTMP_STREAM_PUBLISH_STATE_IDLE, Constants.RTMP_STREAM_PUBLISH_ERROR_OK));
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        return channel == null ? -2 : 0;
    }

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        if (channel == null || config == null) {
            return -2;
        }
        relaying = true;
        post(() -> handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_CONNECTING, Constants.RELAY_OK));
        post(() -> handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_RUNNING, Constants.RELAY_OK));
        return 0;
    }

    public int stopChannelMediaRelay() {
        if (!relaying) {
            return -2;
        }
        relaying = false;
        post(() -> handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_IDLE, Constants.RELAY_OK));
        return 0;
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private static synchronized int nextUid() {
        return sNextUid++;
    }

    private void post(Runnable r) {
        if (handler != null) {
            mainHandler.post(r);
        }
    }
}
