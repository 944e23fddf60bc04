// Stand-in for the ShareTrace install-attribution SDK, which no reachable registry serves: the
// context and app key its init stores.
package sharetrace.sdk.core.internal.config;

import android.content.Context;

public class ShareTraceConfig {
    private static final ShareTraceConfig INSTANCE = new ShareTraceConfig();

    public Context context;
    public String appKey;

    public static ShareTraceConfig getInstance() {
        return INSTANCE;
    }
}
