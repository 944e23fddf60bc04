// Stand-in for the Agora RTC SDK (io.agora.rtc), whose engine is native and can't run on the JVM:
// a channel, its token and the uid used in it, for a media relay.
package io.agora.rtc.video;

public class ChannelMediaInfo {
    public String channelName;
    public String token;
    public int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}
