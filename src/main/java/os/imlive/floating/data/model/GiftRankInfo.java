/*
 * Gson-mapped ranking page: the rows in giftRankList, the current user's row in selfInfo with its
 * place in selfIndex, and a total count that getmCount reads.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftRankInfo {

    @SerializedName("list")
    public List<GiftRank> giftRankList;

    /**
     * 当前用户的信息
     */
  @SerializedName("self")
    public GiftRank selfInfo;

    public GiftRank getSelfInfo() {
        return selfInfo;
    }

    @SerializedName("count")
    public long mCount;
    /**
     * Boxed Integer, so an absent key stays null rather than 0; unboxing a null into an int throws
     * NullPointerException.
     */
    @SerializedName("selfIndex")
    public Integer selfIndex;

    public List<GiftRank> getGiftRankList() {
        return giftRankList;
    }

    public long getmCount() {
        return mCount;
    }

    public Integer getSelfIndex() {
        return selfIndex;
    }
}
