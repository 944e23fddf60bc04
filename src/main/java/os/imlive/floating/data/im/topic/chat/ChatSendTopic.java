/*
 * Chat send topic that puts tid before uid: tid 5 and uid 42 give popo/chat/5/send/42.
 */
package os.imlive.floating.data.im.topic.chat;

public class ChatSendTopic extends ChatTopic {

    public long mUid;
    public long mTid;

    public ChatSendTopic(long uid, long tid) {
        mUid = uid;
        mTid = tid;
    }

    @Override
    public String getSubTopic() {
        return mTid + "/send/" + mUid;
    }
}
