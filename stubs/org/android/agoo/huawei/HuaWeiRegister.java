// Stand-in for the agoo Huawei push channel, which no reachable registry serves: there is no
// Huawei push service on this device, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
