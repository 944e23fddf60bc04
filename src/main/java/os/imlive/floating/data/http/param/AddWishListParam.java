/*
 * Gson-serialized request body that wraps a list of wish-list entries under the JSON key
 * addWishList. Each entry carries an amount, a gift code and a repay id, filled through its
 * setters and read back through its getters.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddWishListParam {

    /**
     * addWishList : [{}]
     */

    @SerializedName("addWishList")
    public List<WishListItemParam> addWishList;

    /**
     * The list is kept by reference, so changes the caller makes to it before serialization appear
     * in the JSON.
     */
    public AddWishListParam(List<WishListItemParam> addWishList) {
        this.addWishList = addWishList;
    }

    public static class WishListItemParam {
        /**
         * amount : 0
         * giftCode : 0
         * repayId : 0
         */

        @SerializedName("amount")
        public int amount;
        /**
         * giftCode is a long while amount and repayId are int, so gift codes beyond the int range
         * still fit.
         */
        @SerializedName("giftCode")
        public long giftCode;
        @SerializedName("repayId")
        public int repayId;

        public int getAmount() {
            return amount;
        }

        public long getGiftCode() {
            return giftCode;
        }

        public int getRepayId() {
            return repayId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setGiftCode(long giftCode) {
            this.giftCode = giftCode;
        }

        public void setRepayId(int repayId) {
            this.repayId = repayId;
        }
    }
}
