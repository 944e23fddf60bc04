// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api.events;

/**
 * An event that reports the result of an IM operation.
 */
public abstract class BaseOpEvent {

    public enum Result {
        SUCCESS,
        FAIL
    }

    private final Result result;

    protected BaseOpEvent(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
