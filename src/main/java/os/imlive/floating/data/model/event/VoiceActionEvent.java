/*
 * Carries an int uid and an int type, both set by the constructor.
 */
package os.imlive.floating.data.model.event;

/**
 * VoiceActionEvent class
 */

public class VoiceActionEvent {

    public int uid;

    public int type;

    public VoiceActionEvent(int uid, int type) {
        this.uid = uid;
        this.type = type;
    }
}
