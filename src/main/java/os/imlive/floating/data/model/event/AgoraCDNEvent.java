/*
 * Carries a single integer type code, set once by the constructor.
 */
package os.imlive.floating.data.model.event;

/**
 * AgoraCDNEvent class
 */

public class AgoraCDNEvent {

    public int type;

    public AgoraCDNEvent(int type) {
        this.type = type;
    }
}
