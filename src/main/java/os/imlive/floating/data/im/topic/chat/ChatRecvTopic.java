/*
 * Chat receive topic for one uid; TopicSubscriber subscribes to it as popo/chat/recv/{uid}.
 */
package os.imlive.floating.data.im.topic.chat;

public class ChatRecvTopic extends ChatTopic {

    public long mUid;

    public ChatRecvTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "recv/" + mUid;
    }
}
