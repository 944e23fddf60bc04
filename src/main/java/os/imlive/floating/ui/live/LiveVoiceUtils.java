package os.imlive.floating.ui.live;

import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Helpers for the voice (co-host) rooms.
 */
public class LiveVoiceUtils {

    /**
     * The RTC engine reports the local speaker and the remote speakers in separate callbacks; the
     * local report holds exactly one entry, with uid 0. True for such a report.
     */
    public static boolean isLocalVoice(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        return speakers != null && speakers.size() == 1 && speakers.get(0) != null && speakers.get(0).uid == 0;
    }
}
