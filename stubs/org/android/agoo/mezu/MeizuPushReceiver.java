// Stand-in for the agoo Meizu push receiver, which no reachable registry serves: no Meizu push
// service runs on this device, so no push intent reaches it and nothing is registered.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Called with the push id once the vendor service registers the device; it never does here. */
    public void onRegister(Context context, String pushId) {
    }
}
