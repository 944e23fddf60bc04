/*
 * Gson-mapped, Serializable wrapper for a list of LiveGift objects, read from the JSON key "list".
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveGiftList implements Serializable {
    /**
     * Stays null when the JSON has no "list" key; the getter returns it unchanged.
     */
    @SerializedName("list")
    public List<LiveGift> list;

    public List<LiveGift> getList() {
        return list;
    }

    public void setList(List<LiveGift> list) {
        this.list = list;
    }
}
