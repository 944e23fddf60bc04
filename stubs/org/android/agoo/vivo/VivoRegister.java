// Stand-in for the agoo Vivo push channel, which no reachable registry serves: there is no Vivo
// push service on this device, so registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
