/*
 * Carries a single integer type code, set once by the constructor.
 */
package os.imlive.floating.data.model.event;

/**
 * LiveCountdownEvent class
 */

public class LiveCountdownEvent {

    public int type;

    public LiveCountdownEvent(int type) {
        this.type = type;
    }
}
