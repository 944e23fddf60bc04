// Stand-in for the agoo Oppo push channel, which no reachable registry serves: there is no Oppo
// push service on this device, so registering does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
