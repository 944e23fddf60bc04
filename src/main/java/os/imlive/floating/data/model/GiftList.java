/*
 * Gson-mapped gift catalogue reply: an Account, the gift tabs as GiftTabInfo objects that each
 * carry their own Gift list, and an int vip that has only a getter.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftList {

    @SerializedName("account")
    public Account mAccount;
    @SerializedName("gift")
    public List<GiftTabInfo> gift;
    @SerializedName("vip")
    public int vip;

    public int getVip() {
        return vip;
    }

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public List<GiftTabInfo> getGift() {
        return gift;
    }

    public void setGift(List<GiftTabInfo> gift) {
        this.gift = gift;
    }



}
