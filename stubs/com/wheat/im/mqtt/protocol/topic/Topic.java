// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.mqtt.protocol.topic;

/**
 * An MQTT topic; the literal is the topic string sent to the broker.
 */
public interface Topic {
    String getLiteral();
}
