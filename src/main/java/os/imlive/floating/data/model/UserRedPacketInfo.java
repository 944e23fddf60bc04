package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the new user can take the register red packet (status 1), with the name and head
 * shown in it.
 */
public class UserRedPacketInfo {

    @SerializedName("status")
    public int status;

    @SerializedName("name")
    public String name;

    @SerializedName("head")
    public String head;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }
}
