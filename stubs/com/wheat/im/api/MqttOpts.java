// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api;

/**
 * MQTT credentials and timing. The operation timeout is in seconds; keep-alive and connect timeout
 * are in milliseconds.
 */
public class MqttOpts {

    final String username;
    final String password;
    final String clientId;
    long mqttOpTimeout = 5L;
    long keepAlive = 60 * 1000L;
    long connectTimeout = 30 * 1000L;

    public MqttOpts(String username, String password, String clientId) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
    }

    public MqttOpts setMqttOpTimeout(long seconds) {
        this.mqttOpTimeout = seconds;
        return this;
    }

    public MqttOpts setKeepAlive(long millis) {
        this.keepAlive = millis;
        return this;
    }

    public MqttOpts setConnectTimeout(long millis) {
        this.connectTimeout = millis;
        return this;
    }
}
