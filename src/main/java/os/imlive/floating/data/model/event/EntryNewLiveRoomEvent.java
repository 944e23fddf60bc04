/*
 * Holds no fields, so only the type of an instance carries meaning.
 */
package os.imlive.floating.data.model.event;

/**
 * EntryNewLiveRoomEvent class
 */

public class EntryNewLiveRoomEvent {

    public EntryNewLiveRoomEvent() {

    }
}
