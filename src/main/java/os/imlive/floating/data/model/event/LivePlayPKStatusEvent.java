/*
 * Carries a single pk boolean, set once by the constructor.
 */
package os.imlive.floating.data.model.event;

/**
 * LivePlayPKStatusEvent class
 */

public class LivePlayPKStatusEvent {

    public boolean pk;

    public LivePlayPKStatusEvent (boolean pk) {
        this.pk = pk;
    }

}
