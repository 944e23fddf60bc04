// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api.events.connection;

/**
 * The state of the connection to the broker: connected, disconnected (a connect attempt ended
 * without a connection) or corrupted (an established connection was lost).
 */
public class ConnStateEvent {

    public enum State {
        CONNECTED,
        DISCONNECTED,
        CORRUPTED
    }

    private final State state;

    public ConnStateEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
