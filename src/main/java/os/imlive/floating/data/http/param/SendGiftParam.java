/*
 * Request body for sending a gift. Gson writes the public fields as JSON under the short keys in
 * each @SerializedName, so renaming a Java field does not change the wire name.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendGiftParam {
    // 礼物ID
    @SerializedName("gid")
    public long mGid;
    // 所在直播间ID
    @SerializedName("lid")
    public long mLid;
    // 要赠送的用户UV
    @SerializedName("tid")
    public long mTid;
    // 用以同一个礼物发送到同一个的时候一起作为一次操作发送多次
    @SerializedName("loopId")
    public long mLoopId;
    // 一次性发送礼物的个数
    @SerializedName("giftCount")
    public long mGiftCount;
    // 交友传递动态ID
    @SerializedName("dynamicId")
    public long mDynamicId;

    /**
     * The int count is widened into the long field, so a caller can never pass more than
     * Integer.MAX_VALUE gifts.
     */
    public SendGiftParam(long gid, long lid, long tid, long loopId, int giftCount, long dynamicId) {
        mGid = gid;
        mLid = lid;
        mTid = tid;
        mLoopId = loopId;
        mGiftCount = giftCount;
        mDynamicId = dynamicId;
    }
}
