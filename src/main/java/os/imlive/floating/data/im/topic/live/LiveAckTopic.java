/*
 * Live acknowledgement topic with lid first: lid 9 and uid 42 give popo/live/9/ack/42.
 */
package os.imlive.floating.data.im.topic.live;

public class LiveAckTopic extends LiveTopic {

    public long mUid;
    public long mLid;

    public LiveAckTopic(long uid, long lid) {
        mUid = uid;
        mLid = lid;
    }

    @Override
    public String getSubTopic() {
        return mLid + "/ack/" + mUid;
    }
}
