/*
 * Carries a client id string, set by the constructor and read through getClientId.
 */
package os.imlive.floating.data.model.event;

/**
 * KickEvent class
 */

public class KickEvent {

    public String getClientId() {
        return clientId;
    }

    public String clientId;

    public KickEvent(String clientId) {
        this.clientId = clientId;
    }
}
