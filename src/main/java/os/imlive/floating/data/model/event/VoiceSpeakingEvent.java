/*
 * Carries either a list of Agora audio volume infos or a uid with a mike status. Each constructor
 * fills one form and leaves the other at null or zero.
 */
package os.imlive.floating.data.model.event;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

/**
 * VoiceSpeakingEvent class
 * 语音通话说话状态回调
 */

public class VoiceSpeakingEvent {

    public List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList;

    public long uid;

    public int mikeStatus;

    public VoiceSpeakingEvent(List<IRtcEngineEventHandler.AudioVolumeInfo> list) {
        this.audioVolumeInfoList = list;
    }

    public VoiceSpeakingEvent(long uid, int mikeStatus) {
        this.uid = uid;
        this.mikeStatus = mikeStatus;
    }

}
