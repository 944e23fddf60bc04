// Stand-in for the LiteAV live player SDK (com.tencent.rtmp), whose renderer is native and can't
// run on the JVM: the listener that receives the player's events and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
