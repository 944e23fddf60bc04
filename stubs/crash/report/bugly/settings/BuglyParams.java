// Stand-in for a Bugly configuration wrapper, which no reachable registry serves: the Bugly app id
// and channel, read from CrashConfig once it is ready (null before).
package crash.report.bugly.settings;

import crash.report.bugly.config.CrashConfig;
import crash.report.bugly.config.CrashConfigKey;

public class BuglyParams {
    public static final String appId = read(CrashConfigKey.BUGLY_APP_ID);
    public static final String channel = read(CrashConfigKey.APP_CHANNEL);

    private static String read(CrashConfigKey key) {
        if (!Boolean.TRUE.equals(CrashConfig.CONFIG.get(CrashConfigKey.CONFIG_READY))) {
            return null;
        }
        Object value = CrashConfig.CONFIG.get(key);
        return value == null ? null : value.toString();
    }
}
