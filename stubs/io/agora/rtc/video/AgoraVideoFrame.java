// Stand-in for the Agora RTC SDK (io.agora.rtc), whose engine is native and can't run on the JVM:
// one frame of video the app captures itself and pushes to the engine.
package io.agora.rtc.video;

public class AgoraVideoFrame {
    public static final int FORMAT_NV21 = 3;

    public int format;
    public long timeStamp;
    public int stride;
    public int height;
    public byte[] buf;
    public int rotation;
}
