/*
 * Holds no data, so the class type alone is what an instance conveys.
 */
package os.imlive.floating.data.model.event;

/**
 * CameraSwitchedEvent class
 */

public class CameraSwitchedEvent {

    public CameraSwitchedEvent() {

    }
}
