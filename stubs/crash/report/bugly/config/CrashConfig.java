// Stand-in for a Bugly configuration wrapper, which no reachable registry serves: the settings the
// app puts before starting Bugly (context, app id, channel, and CONFIG_READY once they are in).
// A value may be null (an APK without a channel).
package crash.report.bugly.config;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class CrashConfig {
    public static final Map<CrashConfigKey, Object> CONFIG =
            Collections.synchronizedMap(new EnumMap<>(CrashConfigKey.class));

    public static class Holder {
        public static final CrashConfig INSTANCE = new CrashConfig();
    }
}
