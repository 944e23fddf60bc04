// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api.events.connection;

import com.wheat.im.api.events.BaseOpEvent;

import k.l.b.a.b;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The result of a connect: first connect or automatic reconnect, and the broker's or client's
 * exception when it failed.
 */
public class ConnectEvent extends BaseOpEvent {

    private final boolean reconnect;
    private final MqttException exception;

    public ConnectEvent(Result result, boolean reconnect, MqttException exception) {
        super(result);
        this.reconnect = reconnect;
        this.exception = exception;
    }

    public b<MqttException> getException() {
        return new b<>(exception);
    }

    public boolean isReconnect() {
        return reconnect;
    }
}
