/*
 * Wraps one boolean refresh flag, which refresh() reads and setRefresh can replace after
 * construction.
 */
package os.imlive.floating.data.model.event;

/**
 * RefreshLiveEvent class
 */

public class RefreshLiveEvent {

    public boolean mRefresh;

    public RefreshLiveEvent(boolean refresh) {
        mRefresh = refresh;
    }

    public boolean refresh() {
        return mRefresh;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }
}
