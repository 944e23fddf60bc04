// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api;

/**
 * Where the IM settings (the broker URL) are fetched from, and how often a failed fetch is retried.
 */
public class ConnOpts {

    final String imSettingUrl;
    int imSettingMaxFetchRetry;

    public ConnOpts(String imSettingUrl) {
        this.imSettingUrl = imSettingUrl;
    }

    public ConnOpts setImSettingMaxFetchRetry(int imSettingMaxFetchRetry) {
        this.imSettingMaxFetchRetry = imSettingMaxFetchRetry;
        return this;
    }
}
