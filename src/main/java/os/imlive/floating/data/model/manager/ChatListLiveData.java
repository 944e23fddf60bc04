/*
 * Process-wide LiveData holding the latest chat list, reached through the holder-class singleton.
 */
package os.imlive.floating.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.model.ChatRemoteList;

public class ChatListLiveData extends LiveData<ChatRemoteList> {

    public static ChatListLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setChatList(ChatRemoteList remoteList) {
        // postValue accepts any thread and delivers on the main thread, and several quick posts
        // may collapse to the last one.
        postValue(remoteList);
    }

    public static class SingletonFactory {
        public static ChatListLiveData sInstance = new ChatListLiveData();
    }

    private ChatListLiveData() {
    }

}
