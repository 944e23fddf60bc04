/*
 * Gson-mapped pair of an Account and a flat Gift list under key list, without the tab grouping
 * that GiftList uses; a missing key leaves that field null.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftNewUserList {
    @SerializedName("account")
    public Account mAccount;

    @SerializedName("list")
    public List<Gift> list;

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public List<Gift> getList() {
        return list;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }
}
