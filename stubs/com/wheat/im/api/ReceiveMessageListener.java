// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api;

import com.wheat.im.api.events.biz.InstantMessage;

/**
 * Gets every message that arrives on a subscribed topic.
 */
public interface ReceiveMessageListener {
    void receiveMessage(InstantMessage message);
}
