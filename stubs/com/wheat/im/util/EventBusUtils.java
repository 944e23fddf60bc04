// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.util;

import com.wheat.im.api.events.connection.ConnStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts IM events on the default EventBus.
 */
public class EventBusUtils {

    /**
     * Reports the connection as lost.
     */
    public static void postConnCorruptedEvent() {
        EventBus.getDefault().post(new ConnStateEvent(ConnStateEvent.State.CORRUPTED));
    }
}
