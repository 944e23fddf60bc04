/*
 * Describes one recharge offer as parsed by Gson: the amount, the bonus diamonds, a price with its
 * currency unit code, and the payment channels that sell it. Accessors hand back the stored list
 * itself, so a caller shares it with this object.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargeItemInfo {

    @SerializedName("amount")
    public int amount;
    /*赠送钻石*/
    @SerializedName("awardAmount")
    public int awardAmount;
    /**
     * Each entry names a way and a sub-way of paying for this offer.
     */
    @SerializedName("list")
    public List<ChargeWayInfo> list;

    /*价格*/
    @SerializedName("price")
    public int price;
    /*货币单位代码*/
    @SerializedName("priceUnit")
    public String priceUnit;

    public int getAmount() {
        return amount;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public List<ChargeWayInfo> getList() {
        return list;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setList(List<ChargeWayInfo> list) {
        this.list = list;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }
}
