/*
 * Per-user topic inside an anchor's room. TopicSubscriber builds it from the signed-in uid and the
 * anchor uid, in that constructor order.
 */
package os.imlive.floating.data.im.topic.live;

public class LiveUnicastTopic extends LiveTopic {

    public long mUid;
    public long mAnchorUid;

    public LiveUnicastTopic(long uid, long anchorUid) {
        mUid = uid;
        mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/ucast/" + mUid;
    }
}
