// Stand-in for the LiteAV live player SDK (com.tencent.rtmp), whose renderer is native and can't
// run on the JVM: the view a player renders into. Nothing is rendered, so it stays empty.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the renderer; there is none. */
    public void onDestroy() {
    }
}
