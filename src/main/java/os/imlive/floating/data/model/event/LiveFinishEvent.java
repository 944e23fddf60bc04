/*
 * Wraps one boolean finished flag, which liveFinished() reads and setLiveFinished can replace
 * after construction.
 */
package os.imlive.floating.data.model.event;

/**
 * LiveFinishEvent class
 */

public class LiveFinishEvent {

    public boolean mLiveFinished;

    public LiveFinishEvent(boolean finish) {
        mLiveFinished = finish;
    }

    public boolean liveFinished() {
        return mLiveFinished;
    }

    public void setLiveFinished(boolean liveFinished) {
        mLiveFinished = liveFinished;
    }
}
