// Stand-in for the Aliyun player's native player (com.aliyun.player.nativeclass), which no
// reachable registry serves and whose native library can't load on the JVM: see NativePlayerBase.
package com.aliyun.player.nativeclass;

import android.content.Context;

public class JniSaasPlayer extends NativePlayerBase {
    public JniSaasPlayer(Context context) {
        super(context);
    }
}
