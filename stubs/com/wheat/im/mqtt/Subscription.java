// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.mqtt;

import com.wheat.im.mqtt.protocol.topic.Topic;

/**
 * A topic to subscribe to, with the QoS asked for.
 */
public class Subscription {

    private final Topic topic;
    private final QoS qos;

    public Subscription(Topic topic, QoS qos) {
        this.topic = topic;
        this.qos = qos;
    }

    public Topic getTopic() {
        return topic;
    }

    public QoS getQos() {
        return qos;
    }
}
