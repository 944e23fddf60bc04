/*
 * Chat acknowledgement topic for one uid; uid 42 gives popo/chat/ack/42.
 */
package os.imlive.floating.data.im.topic.chat;

public class ChatAckTopic extends ChatTopic {

    public long mUid;

    public ChatAckTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "ack/" + mUid;
    }
}
