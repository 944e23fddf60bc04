// Stand-in for the Aliyun player's native bridge (com.aliyun.player.nativeclass), which no
// reachable registry serves and whose native library can't load on the JVM: no native player
// exists behind it, so its calls render, set and stop nothing, and it reports no SDK version.
package com.aliyun.player.nativeclass;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import player.core.OnInfoListener;
import player.core.OnStateChangedListener;

public class NativePlayerBase {
    /** The info listener. */
    public OnInfoListener b;
    /** The state listener. */
    public OnStateChangedListener c_3;

    public NativePlayerBase(Context context) {
    }

    /** Logs a line under the given tag. */
    public void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** A change of the player's state; no native player follows it. */
    public void c(int state) {
    }

    public static String nGetSdkVersion() {
        return null;
    }

    public static void nSetBlackType(int type) {
    }

    public void nRedraw() {
    }

    public void nSetOption(String key, String value) {
    }

    public void nSetScaleMode(int mode) {
    }

    public void nSetSurface(Surface surface) {
    }

    public void nStop() {
    }
}
