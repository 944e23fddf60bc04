package os.imlive.floating.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import os.imlive.floating.data.db.message.MessageDao;
import os.imlive.floating.data.db.message.RemoteMessageDao;
import os.imlive.floating.data.model.ChatRemoteList;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.manager.MsgStateLiveData;
import os.imlive.floating.data.model.manager.UnreadCountLiveData;

/**
 * Work runs on a pool of 10 threads, so submitted tasks can run concurrently and finish in any
 * order. Results come back through postValue.
 */
public class ChatViewModel extends ViewModel {

    public ExecutorService mExecutorService;
    public MutableLiveData<List<YoYoChatMsg>> mChatInfos;
    public MutableLiveData<ChatRemoteList> chatRemoteListLiveData;
    public MutableLiveData<List<YoYoChatMsg>> secretaryLiveData;
    public MutableLiveData<List<YoYoChatMsg>> unFollowLiveData;
    public MutableLiveData<List<YoYoChatMsg>> systemLiveData;

    public ChatViewModel() {
        mExecutorService = Executors.newFixedThreadPool(10);
    }

    /**
     * Created lazily on first use.
     */
    public MutableLiveData<List<YoYoChatMsg>> getChatInfos() {
        if (mChatInfos == null) mChatInfos = new MutableLiveData<>();
        return mChatInfos;
    }

    public MutableLiveData<ChatRemoteList> getChatRemoteListLiveData() {
        if (chatRemoteListLiveData == null) chatRemoteListLiveData = new MutableLiveData<>();
        return chatRemoteListLiveData;
    }

    /**
     * Runs on the caller's thread, unlike the methods below.
     */
    public void UpdateMessageByUid(final long uid) {
        RemoteMessageDao.UpdateMessageByUid(uid);
    }

    /**
     * 删除消息
     *
     * @param msg
     */
    public void deleteUserMessage(final YoYoChatMsg msg) {
        // Deletes first and recounts afterwards, so the posted unread count already excludes the
        // removed messages. On an exception the trace is printed and no count is posted.
        mExecutorService.submit(() -> {
            try {
                RemoteMessageDao.DeleteMessageByLocalMsgId(msg.getLocalMsgId());
                MessageDao.DeleteMessageByUid(msg.getUid());
                int unreadCount = RemoteMessageDao.getUnreadCount();
                UnreadCountLiveData.getInstance().setUnreadCount(unreadCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 删除消息
     */
    public void deleteSystemMessage() {
        mExecutorService.submit(() -> {
            try {
                RemoteMessageDao.DeleteSystemMessage();
                MessageDao.DeletefSystemMessage();
                int unreadCount = RemoteMessageDao.getUnreadCount();
                UnreadCountLiveData.getInstance().setUnreadCount(unreadCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 删除消息
     */
    public void deletesSecretaryMessage() {
        mExecutorService.submit(() -> {
            try {
                RemoteMessageDao.DeleteSecretaryMessage();
                MessageDao.DeleteSecretaryMessage();
                int unreadCount = RemoteMessageDao.getUnreadCount();
                UnreadCountLiveData.getInstance().setUnreadCount(unreadCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 查询个人消息
     *
     * @param privateId 查询人id
     * @param pageNo    页码
     */
    public void getPersonalChatList(final long privateId, final int pageNo) {
        mExecutorService.submit(() -> {
            try {
                List<YoYoChatMsg> messages = MessageDao.getMessagePageByUid(privateId, pageNo);
                getChatInfos().postValue(messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 查询系统消息
     *
     * @param pageNo 页码
     */
    public void getSystemChatList(final int pageNo) {
        mExecutorService.submit(() -> {
            try {
                List<YoYoChatMsg> messages = MessageDao.getSystemMessagePageByUid(pageNo);
                getSystemLiveData().postValue(messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * fetchUnreadCount is submitted only after the state update returns, so the count is read
     * after that write.
     */
    public void updateMsgRead(String localMsgId) {
        mExecutorService.submit(() -> {
            RemoteMessageDao.UpdateMessageState(localMsgId);
            fetchUnreadCount();
        });
    }

    /**
     * Writes both stores, then passes the message to MsgStateLiveData.
     */
    public void updateMsgStateLocal(final YoYoChatMsg msg, final int state) {
        mExecutorService.submit(() -> {
            MessageDao.UpdateMessageStateByLocalId(
                    state,
                    msg.getLocalMsgId());
            RemoteMessageDao.UpdateMessageState(state, msg.getLocalMsgId());
            MsgStateLiveData.getInstance().setMsgState(msg);
        });
    }

    /**
     * Makes the same two writes as updateMsgStateLocal but does not notify MsgStateLiveData.
     */
    public void updateMsgStateLocalList(final YoYoChatMsg msg, final int state) {
        mExecutorService.submit(() -> {
            MessageDao.UpdateMessageStateByLocalId(
                    state,
                    msg.getLocalMsgId());
            RemoteMessageDao.UpdateMessageState(state, msg.getLocalMsgId());
        });
    }

    /**
     * Map key 1 holds friend messages and key 0 the unfollowed ones. From key 0, messages of
     * payload type USER_TEXT_LINK or flagged beUserSupported or beSupported move into the friend
     * list, and the rest form messages_un. For example, 3 unfollowed messages with one link give
     * the friend list 1 more entry and messages_un 2.
     */
    public void fetchAllChatList() {
        mExecutorService.submit(() -> {
            HashMap<Integer, List<YoYoChatMsg>> map = RemoteMessageDao.getMessages();
            // The follow-only count goes to count_follow. The overall count goes to count_total.
            int unreadNum = RemoteMessageDao.getUnreadCountFollowCount();
            int unreadNums = RemoteMessageDao.getUnreadCount();
            ChatRemoteList chatRemoteList = new ChatRemoteList();
            chatRemoteList.setCount_total(unreadNums);
            List<YoYoChatMsg> messages_friend = map.get(1);
            List<YoYoChatMsg> messages_unFollow = map.get(0);
            List<YoYoChatMsg> messages_un;
            messages_un = new ArrayList<>();
            // With no key 0 list, messages_friend can stay null, while messages_un is always a
            // non-null, possibly empty list.
            if (messages_unFollow != null) {
                // Gives moved messages a list to land in when key 1 is absent.
                if (messages_friend == null)
                    messages_friend = new ArrayList<>();
                for (YoYoChatMsg message : messages_unFollow) {
                    if ("USER_TEXT_LINK".equals(message.getPayLoadType())
                            || message.isBeUserSupported() || message.isBeSupported()) {
                        messages_friend.add(message);
                    } else {
                        messages_un.add(message);
                    }
                }
            }
            chatRemoteList.setCount_follow(unreadNum);
            chatRemoteList.setMessages_friend(messages_friend);
            chatRemoteList.setMessages_unFollow(messages_un);
            getChatRemoteListLiveData().postValue(chatRemoteList);
        });
    }

    public void fetchSecretaryList() {
        mExecutorService.submit(() -> {
            List<YoYoChatMsg> messages = MessageDao.getSecretaryMessage();
            getSecretaryLiveData().postValue(messages);
        });
    }

    /**
     * Sets the count to 0 directly instead of re-reading it after ignoreUnread.
     */
    public void ignoreUnreadCount() {
        mExecutorService.submit(() -> {
            RemoteMessageDao.ignoreUnread();
            UnreadCountLiveData.getInstance().setUnreadCount(0);
        });
    }

    public MutableLiveData<List<YoYoChatMsg>> getSecretaryLiveData() {
        if (secretaryLiveData == null) secretaryLiveData = new MutableLiveData<>();
        return secretaryLiveData;
    }

    public MutableLiveData<List<YoYoChatMsg>> getUnFollowLiveData() {
        if (unFollowLiveData == null) unFollowLiveData = new MutableLiveData<>();
        return unFollowLiveData;
    }

    public MutableLiveData<List<YoYoChatMsg>> getSystemLiveData() {
        if (systemLiveData == null) systemLiveData = new MutableLiveData<>();
        return systemLiveData;
    }

    public void fetchUnreadCount() {
        mExecutorService.submit(() -> {
            int unreadcount = RemoteMessageDao.getUnreadCount();
            UnreadCountLiveData.getInstance().setUnreadCount(unreadcount);
        });
    }

    public void fetchUnFollowList() {
        mExecutorService.submit(() -> {
            List<YoYoChatMsg> messages = RemoteMessageDao.getUnFollowMessages();
            getUnFollowLiveData().postValue(messages);
        });
    }

    /**
     * Inserts locally before calling checkChattingMessageByUid with the same message.
     */
    public void saveMsgTo(final YoYoChatMsg msg) {
        mExecutorService.submit(() -> {
            MessageDao.insertMessage(msg);
            RemoteMessageDao.checkChattingMessageByUid(msg);
        });
    }
}
