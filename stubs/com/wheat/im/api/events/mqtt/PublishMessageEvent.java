// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api.events.mqtt;

import com.wheat.im.api.events.BaseOpEvent;

/**
 * The result of a publish, keyed by the trace id that publishMessage returned.
 */
public class PublishMessageEvent extends BaseOpEvent {

    private final String msgTraceId;

    public PublishMessageEvent(String msgTraceId, Result result) {
        super(result);
        this.msgTraceId = msgTraceId;
    }

    public String getMsgTraceId() {
        return msgTraceId;
    }
}
