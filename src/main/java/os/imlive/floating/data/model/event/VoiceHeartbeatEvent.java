/*
 * Carries a single integer type code, set once by the constructor.
 */
package os.imlive.floating.data.model.event;

/**
 * VoiceHeartbeatEvent class
 */

public class VoiceHeartbeatEvent {

    public int type;

    public VoiceHeartbeatEvent(int type) {
        this.type = type;
    }
}
