// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api;

/**
 * Process options of the IM service; the app uses the defaults.
 */
public class ProcessOpts {
}
