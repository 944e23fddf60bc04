/*
 * Process-wide LiveData for the current IM state; setState may be called off the main thread.
 */
package os.imlive.floating.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.model.IMState;

public class IMStateLiveData extends LiveData<IMState> {

    public static IMStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setState(IMState state) {
        // Observers run on the main thread and see only the newest of several quick posts.
        postValue(state);
    }

    public static class SingletonFactory {
        public static IMStateLiveData sInstance = new IMStateLiveData();
    }

    private IMStateLiveData() {
    }

}
