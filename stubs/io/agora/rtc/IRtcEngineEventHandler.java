// Stand-in for the Agora RTC SDK (io.agora.rtc), whose engine is native and can't run on the JVM:
// the callbacks through which the engine reports to the app (joins and leaves of the channel,
// users, the first local frame, CDN publishing, media relay, speakers' volumes). The stand-in
// engine (RtcEngine) calls them on the main thread; the app overrides the ones it needs.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        /** The speaker; 0 is the local user. */
        public int uid;
        /** The speaker's volume, 0..255. */
        public int volume;
    }

    /** Statistics of a call, reported when the channel is left. */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    /** state is one of Constants.RTMP_STREAM_PUBLISH_STATE_*. */
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    /** state is one of Constants.RELAY_STATE_*. */
    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
