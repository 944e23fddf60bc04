/*
 * Gift send body like SendBagGiftParam, but without bid and with blackLiveUid added.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物黑名单赠送参数
 *
 */
public class SendGiftBlackParam {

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

    @SerializedName("dynamicId")
    public long mDynamicId;

    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;

    /**
     * Arguments start with gid and end with blackLiveUid, an order that differs from the fields;
     * the int giftCount is widened to long, so counts stay within the int range.
     */
    public SendGiftBlackParam(long gid, long lid, long tid, long loopId, int giftCount, long dynamicId, long blackLiveUid) {
        mGid = gid;
        mLid = lid;
        mTid = tid;
        mLoopId = loopId;
        mGiftCount = giftCount;
        mDynamicId = dynamicId;
        mBlackLiveUid = blackLiveUid;
    }

}
