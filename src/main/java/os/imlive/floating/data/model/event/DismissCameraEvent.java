/*
 * Carries a single integer type code, set once by the constructor.
 */
package os.imlive.floating.data.model.event;

/**
 * DismissCameraEvent class
 */

public class DismissCameraEvent {

    public int type;

    public DismissCameraEvent(int type) {
        this.type = type;
    }
}
