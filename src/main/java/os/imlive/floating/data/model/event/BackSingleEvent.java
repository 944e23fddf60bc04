/*
 * Has no fields, so an instance signals only through its class.
 */
package os.imlive.floating.data.model.event;

/**
 * BackSingleEvent class
 */

public class BackSingleEvent {

    public BackSingleEvent() {

    }
}
