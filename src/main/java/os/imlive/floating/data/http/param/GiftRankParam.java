/*
 * Paged ranking request with a tid, a RankPeriod, limit, offset and an int type.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.floating.data.model.RankPeriod;

public class GiftRankParam {

    /**
     * mTid is a boxed Long, so null may be passed, and Gson then leaves tid out by default.
     */
    @SerializedName("tid")
    public Long mTid;

    @SerializedName("period")
    public RankPeriod mPeriod;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    /**
     * type : 0
     */

    @SerializedName("type")
    public int mType;

    /**
     * Leaves mType at 0, which gives the same JSON as calling the five-argument form with a type
     * of 0.
     */
    public GiftRankParam(Long tid, RankPeriod period, int limit, int offset) {
        this.mTid = tid;
        this.mPeriod = period;
        this.mLimit = limit;
        this.mOffset = offset;
    }

    public GiftRankParam(Long tid, RankPeriod period, int limit, int offset, int type) {
        this.mTid = tid;
        this.mPeriod = period;
        this.mLimit = limit;
        this.mOffset = offset;
        this.mType = type;
    }
}
