/*
 * Holds no fields, so only the type of an instance carries meaning.
 */
package os.imlive.floating.data.model.event;

/**
 * VoiceEntranceRefreshEvent class
 */

public class VoiceEntranceRefreshEvent {

    public VoiceEntranceRefreshEvent() {

    }
}
