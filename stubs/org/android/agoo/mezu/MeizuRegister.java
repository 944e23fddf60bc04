// Stand-in for the agoo Meizu push channel, which no reachable registry serves: there is no Meizu
// push service on this device, so registering does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
