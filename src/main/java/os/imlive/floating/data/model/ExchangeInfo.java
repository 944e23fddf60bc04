/*
 * Exchange page payload: the account and the exchange offers, read from the JSON keys account and
 * list. The account has no setter, so it changes only through parsing or direct field access.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeInfo {

    @SerializedName("account")
    public Account account;
    @SerializedName("list")
    public List<ExchangeItemInfo> exchangeItemInfoList;

    public Account getAccount() {
        return account;
    }

    public List<ExchangeItemInfo> getExchangeItemInfoList() {
        return exchangeItemInfoList;
    }

    public void setExchangeItemInfoList(List<ExchangeItemInfo> exchangeItemInfoList) {
        this.exchangeItemInfoList = exchangeItemInfoList;
    }
}
