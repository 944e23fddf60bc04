// Stand-in for the Aliyun conan SDK base (sdk.app.base), which no reachable registry serves: the
// device fields of a report. The uuid is made once per process.
package sdk.app.base;

import android.content.Context;

import java.util.UUID;

public class DeviceInfo {
    public static Context context;

    private static String uuid;

    public static synchronized String getUuid() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
