/*
 * Process-wide LiveData carrying the latest chat message state update.
 */
package os.imlive.floating.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.model.YoYoChatMsg;

public class MsgStateLiveData extends LiveData<YoYoChatMsg> {

    public static MsgStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setMsgState(YoYoChatMsg msg) {
        // A value posted before an observer registers still reaches it, because LiveData keeps the
        // latest value.
        postValue(msg);
    }

    public static class SingletonFactory {
        public static MsgStateLiveData sInstance = new MsgStateLiveData();
    }

    private MsgStateLiveData() {
    }
}
