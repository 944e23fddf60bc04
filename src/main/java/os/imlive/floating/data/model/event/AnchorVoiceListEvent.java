/*
 * Carries either a VoiceUserList or a CallingUser. Each constructor fills one field and leaves the
 * other null, so a reader should check which getter returns a non-null value.
 */
package os.imlive.floating.data.model.event;

import os.imlive.floating.data.model.CallingUser;
import os.imlive.floating.data.model.VoiceUserList;

/**
 * AnchorVoiceListEvent class
 * 语音通话连麦列表更新回调
 */

public class AnchorVoiceListEvent {

    public VoiceUserList voiceUserList;

    public CallingUser callingUser;

    public AnchorVoiceListEvent(VoiceUserList voiceUserList) {
        this.voiceUserList = voiceUserList;
    }

    public AnchorVoiceListEvent(CallingUser callingUser) {
        this.callingUser = callingUser;
    }

    public CallingUser getCallingUser() {
        return callingUser;
    }

    public VoiceUserList getVoiceUserList() {
        return voiceUserList;
    }

    /**
     * The setters let a holder attach the second value after construction, so both fields can end
     * up set.
     */
    public void setCallingUser(CallingUser callingUser) {
        this.callingUser = callingUser;
    }

    public void setVoiceUserList(VoiceUserList voiceUserList) {
        this.voiceUserList = voiceUserList;
    }
}
