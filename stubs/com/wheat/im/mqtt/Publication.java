// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.mqtt;

import com.wheat.im.mqtt.protocol.topic.Topic;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A message to publish on a topic; the message carries payload and QoS.
 */
public class Publication {

    private final Topic topic;
    private final MqttMessage message;

    public Publication(Topic topic, MqttMessage message) {
        this.topic = topic;
        this.message = message;
    }

    public Topic getTopic() {
        return topic;
    }

    public MqttMessage getMessage() {
        return message;
    }
}
