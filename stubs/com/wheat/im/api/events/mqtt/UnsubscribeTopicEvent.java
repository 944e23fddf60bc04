// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api.events.mqtt;

import com.wheat.im.api.events.BaseOpEvent;

/**
 * The result of a unsubscribe request for the given topics.
 */
public class UnsubscribeTopicEvent extends BaseOpEvent {

    private final String[] topics;

    public UnsubscribeTopicEvent(Result result, String[] topics) {
        super(result);
        this.topics = topics;
    }
}
