// Stand-in for the Aliyun conan SDK base (sdk.app.base), which no reachable registry serves: the
// base of its components; init hands the application context to DeviceInfo.
package sdk.app.base;

import android.content.Context;

public class BaseComponent {
    public static void init(Context context) {
        if (context != null && DeviceInfo.context == null) {
            DeviceInfo.context = context.getApplicationContext();
        }
    }
}
