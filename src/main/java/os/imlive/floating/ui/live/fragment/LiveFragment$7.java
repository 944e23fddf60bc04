/*
 * Adapts the IPKUserInfoCallback interface to the enclosing LiveFragment, so a pkUserInfo callback
 * turns into a call to that fragment's pkReject.
 */
package os.imlive.floating.ui.live.fragment;

import os.imlive.floating.data.model.IPKUserInfoCallback;

public class LiveFragment$7 implements IPKUserInfoCallback {
    public final LiveFragment fragment;

    public LiveFragment$7(LiveFragment liveFragment) {
        this.fragment = liveFragment;
    }

    @Override
    // os.imlive.floating.data.model.IPKUserInfoCallback
    public void pkUserInfo() {
        this.fragment.pkReject();
    }
}
