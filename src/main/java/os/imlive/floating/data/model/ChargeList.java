/*
 * Recharge page payload: the account and the offer list, read from the JSON keys account and list.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChargeList {

    @SerializedName("account")
    public Account mAccount;

    /**
     * Starts as an empty list, so a reply without a list key still yields an empty list rather
     * than null.
     */
    @SerializedName("list")
    public List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();


    public Account getAccount() {
        return mAccount;
    }

    public List<ChargeItemInfo> getChargeItemInfoList() {
        return chargeItemInfoList;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }
}
