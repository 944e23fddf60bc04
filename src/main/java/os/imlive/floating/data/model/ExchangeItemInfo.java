/*
 * One exchange offer that links a product code, a popularity score and a diamond count. Gson maps
 * the JSON key score to glamour and jewel to gold, so the Java names differ from the names sent
 * over the wire.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class ExchangeItemInfo {


    /*	商品id*/
    @SerializedName("catalogCode")
    public String catalogCode;
    /*	人气*/
    @SerializedName("score")
    public int glamour;
    /*	钻石*/
    @SerializedName("jewel")
    public long gold;

    public String getCatalogCode() {
        return catalogCode;
    }

    public int getGlamour() {
        return glamour;
    }

    public long getGold() {
        return gold;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setGlamour(int glamour) {
        this.glamour = glamour;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
