/*
 * Process-wide LiveData that passes the live player state to observers through one shared
 * instance.
 */
package os.imlive.floating.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.model.LivePlayerState;

public class LivePlayerStateLiveData extends LiveData<LivePlayerState> {

    public static LivePlayerStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setState(LivePlayerState state) {
        // Posting rather than setting lets any thread report a change; delivery happens later on
        // the main thread.
        postValue(state);
    }

    public static class SingletonFactory {
        public static LivePlayerStateLiveData sInstance = new LivePlayerStateLiveData();
    }

    private LivePlayerStateLiveData() {
    }

}
