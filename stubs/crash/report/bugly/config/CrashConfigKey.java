// Stand-in for a Bugly configuration wrapper, which no reachable registry serves: the keys of its
// settings.
package crash.report.bugly.config;

public enum CrashConfigKey {
    APPLICATION_CONTEXT,
    BUGLY_APP_ID,
    APP_CHANNEL,
    CONFIG_READY
}
