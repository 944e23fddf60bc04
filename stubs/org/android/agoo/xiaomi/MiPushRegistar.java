// Stand-in for the agoo Xiaomi push channel, which no reachable registry serves: there is no
// Xiaomi push service on this device, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean checkDevice) {
    }
}
