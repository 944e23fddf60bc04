/*
 * Process-wide LiveData that passes the live push state to observers through one shared instance.
 */
package os.imlive.floating.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.model.LivePushState;

public class LivePushStateLiveData extends LiveData<LivePushState> {

    public static LivePushStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setState(LivePushState state) {
        // Any thread may post; observers get the newest value on the main thread.
        postValue(state);
    }

    public static class SingletonFactory {
        public static LivePushStateLiveData sInstance = new LivePushStateLiveData();
    }

    private LivePushStateLiveData() {
    }

}
