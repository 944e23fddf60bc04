/*
 * Exchange history page: record items under the JSON key list and a diamond total under jewel,
 * with accessors that replace them directly.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRecordInfo {


    /**
     * Has no initial value, so it stays null when the reply lacks a list key.
     */
    @SerializedName(value = "list")
    public List<ExchangeRecordItemInfo> exchangeRecordItemInfoList;

    @SerializedName(value = "jewel")
    public int jewel;

    public List<ExchangeRecordItemInfo> getExchangeRecordItemInfoList() {
        return exchangeRecordItemInfoList;
    }

    public int getJewel() {
        return jewel;
    }

    public void setExchangeRecordItemInfoList(List<ExchangeRecordItemInfo> exchangeRecordItemInfoList) {
        this.exchangeRecordItemInfoList = exchangeRecordItemInfoList;
    }

    public void setJewel(int jewel) {
        this.jewel = jewel;
    }

}
