/*
 * Has no fields, so an instance signals only through its class.
 */
package os.imlive.floating.data.model.event;

/**
 * SystemMatchCancelEvent class
 */

public class SystemMatchCancelEvent {

    public SystemMatchCancelEvent() {

    }
}
