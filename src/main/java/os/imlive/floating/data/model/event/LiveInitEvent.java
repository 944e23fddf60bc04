/*
 * Wraps one boolean init flag, which isLiveInit() reads and setLiveInit can replace after
 * construction.
 */
package os.imlive.floating.data.model.event;

/**
 * LiveInitEvent class
 */

public class LiveInitEvent {

    public boolean mLiveInit;

    public LiveInitEvent(boolean init) {
        mLiveInit = init;
    }

    public boolean isLiveInit() {
        return mLiveInit;
    }

    public void setLiveInit(boolean liveInit) {
        mLiveInit = liveInit;
    }
}
