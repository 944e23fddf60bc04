/*
 * Room-wide live topic keyed only by the anchor uid, so anchor 7 gives popo/live/7/bcast.
 */
package os.imlive.floating.data.im.topic.live;

public class LiveBroadcastTopic extends LiveTopic {

    public long mAnchorUid;

    public LiveBroadcastTopic(long anchorUid) {
        mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/bcast";
    }
}
