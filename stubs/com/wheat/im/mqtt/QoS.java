// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.mqtt;

/**
 * MQTT quality of service; the ordinal is the MQTT level (0, 1, 2).
 */
public enum QoS {
    AT_MOST_ONCE,
    AT_LEAST_ONCE,
    EXACTLY_ONCE
}
