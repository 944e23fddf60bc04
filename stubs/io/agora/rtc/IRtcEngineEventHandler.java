// Stand-in for the Agora RTC SDK (io.agora.rtc), whose engine is native and can't run on the JVM:
// only the volume report of one speaker, which the app's voice-room code reads.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        /** The speaker; 0 is the local user. */
        public int uid;
        /** The speaker's volume, 0..255. */
        public int volume;
    }
}
