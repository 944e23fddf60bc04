/*
 * Serializable pair of a gift id and a gift type, mapped by Gson from the keys gid and type.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckGiftInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable while the class shape stays
     * compatible.
     */
    public static final long serialVersionUID = -5182868299646171556L;
    /*礼物id*/
    @SerializedName(value = "gid")
    public long gid;

    /*类型*/
    @SerializedName(value = "type")
    public int type;

    public long getGid() {
        return gid;
    }

    public int getType() {
        return type;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
