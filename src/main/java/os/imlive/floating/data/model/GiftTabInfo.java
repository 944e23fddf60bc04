/*
 * One gift tab as Gson reads it: a table name, an int type and the tab's gifts as Gift objects. It
 * is Serializable, and GiftList holds a list of these.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public  class GiftTabInfo implements Serializable {

    /**
     * Fixed, so serialized tabs stay readable for as long as this value is unchanged.
     */
    public static final long serialVersionUID = 3243112547861958387L;

    /**
     * table : string
     * type : 0
     * giftInfo : [{"gid":0,"bid":0,"name":"string","description":"string","iconUrl":"string","price":0,"priceUnit":"string"}]
     */

    @SerializedName("table")
    public String table;
    @SerializedName("type")
    public int type;
    /**
     * Java serialization of a tab writes this list too, which needs each Gift to be Serializable,
     * as it is; a null list is written as null.
     */
    @SerializedName("giftInfo")
    public List<Gift> giftInfo;


    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Gift> getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(List<Gift> giftInfo) {
        this.giftInfo = giftInfo;
    }
}
