// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api.events.biz;

/**
 * A message that arrived on a subscribed topic; data is its payload as UTF-8 text.
 */
public class InstantMessage {

    private final String data;

    public InstantMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
