/*
 * Serializable holder for a gift's function, id, message and an int type, with plain getters and
 * setters; with no @SerializedName, Gson matches JSON keys spelled exactly like the field names.
 */
package os.imlive.floating.data.model;

import java.io.Serializable;

public class GiftFunctionInfo implements Serializable {
    /**
     * Fixed, so serialized copies stay readable for as long as this value is unchanged.
     */
    public static final long serialVersionUID = 4573597623064997535L;
    /**
     * function : string 礼物功能
     * gid : 0  礼物id
     * msg : string   提示
     */

    public String function;
    public long gid;
    public String msg;
    public int type;

    public String getFunction() {
        return function;
    }

    public long getGid() {
        return gid;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
