/*
 * Chat kick topic for one uid, built as popo/chat/kick/{uid}, e.g. popo/chat/kick/42.
 */
package os.imlive.floating.data.im.topic.chat;

public class ChatKickTopic extends ChatTopic {

    public long mUid;

    public ChatKickTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "kick/" + mUid;
    }
}
