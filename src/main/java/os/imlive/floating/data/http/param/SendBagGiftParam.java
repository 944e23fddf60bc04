/*
 * Gift send body with bid, gid, lid, tid, loopId, a gift count and dynamicId, each written under
 * the matching JSON key.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送背包礼物参数
 *
 */
public class SendBagGiftParam {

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

    /**
     * Parameter order is bid, gid, lid, tid, loopId, giftCount, dynamicId; giftCount is an int
     * widened into the long mGiftCount, so no count above Integer.MAX_VALUE can be passed in here.
     */
    public SendBagGiftParam(long bid, long gid, long lid, long tid, long loopId, int giftCount, long dynamicId) {
        mBid = bid;
        mGid = gid;
        mLid = lid;
        mTid = tid;
        mLoopId = loopId;
        mGiftCount = giftCount;
        mDynamicId = dynamicId;
    }

}
