/*
 * Live publish topic, with the anchor uid before the user uid: anchor 7 and uid 42 give
 * popo/live/7/pub/42.
 */
package os.imlive.floating.data.im.topic.live;

public class LivePubSendTopic extends LiveTopic {

    public long mUid;
    public long mAnchorUid;

    public LivePubSendTopic(long uid, long anchorUid) {
        mUid = uid;
        mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/pub/" + mUid;
    }
}
