/*
 * Gift send body that adds blackLiveUid to the fields of SendBagGiftParam: lid, tid, gid, loopId,
 * giftCount, bid and dynamicId, each sent under the matching key.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送背包礼物参数
 *
 */
public class SendBagGiftBlackParam {

    @SerializedName("lid")
    public long mLid;

    @SerializedName("tid")
    public long mTid;

    @SerializedName("gid")
    public long mGid;

    @SerializedName("loopId")
    public long mLoopId;

    @SerializedName("giftCount")
    public long mGiftCount;

    @SerializedName("bid")
    public long mBid;

    @SerializedName("dynamicId")
    public long mDynamicId;

    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;

    /**
     * Arguments run bid, gid, lid, tid, loopId, giftCount, dynamicId, blackLiveUid, unlike the
     * field order; most are long, so a misplaced id compiles, and the int giftCount is widened
     * into the long field.
     */
    public SendBagGiftBlackParam(long bid, long gid, long lid, long tid, long loopId, int giftCount, long dynamicId, long blackLiveUid) {
        mBid = bid;
        mGid = gid;
        mLid = lid;
        mTid = tid;
        mLoopId = loopId;
        mGiftCount = giftCount;
        mDynamicId = dynamicId;
        mBlackLiveUid = blackLiveUid;
    }

}
