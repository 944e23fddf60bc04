/*
 * Groups three wish-list request bodies as static nested classes, so each one can be built without
 * an outer instance.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListParam {

    /**
     * Carries gift ids, which Gson writes as a JSON array of numbers under giftIdList.
     */
    public static class WishListGiftParam {

        public WishListGiftParam(List<Long> giftIdList) {
            this.giftIdList = giftIdList;
        }

        // 礼物id列表': [4,5,6,7]
        @SerializedName("giftIdList")
        public List<Long> giftIdList;
    }

    /**
     * Carries repay item ids as Integer values, a narrower type than the Long gift ids.
     */
    public static class WishListRepayParam {

        public WishListRepayParam(List<Integer> repayIdList) {
            this.repayIdList = repayIdList;
        }

        // 我的还礼项目id列表': [3, 4]
        @SerializedName("repayIdList")
        public List<Integer> repayIdList;
    }

    /**
     * Names a user by tid along with an int type code whose values this class does not define.
     */
    public static class WishListListParam {

        public WishListListParam(long tid, int type) {
            this.tid = tid;
            this.type = type;
        }

        // 用户ID
        @SerializedName("tid")
        public long tid;

        @SerializedName("type")
        public int type;
    }
}
