package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An anchor that can be invited to PK, with its weekly record and the invite state text.
 */
public class PKInviteList {

    @SerializedName("user")
    public UserBase user;

    @SerializedName("stateDesc")
    public String stateDesc;

    @SerializedName("win")
    public String wins;

    @SerializedName("tie")
    public String tie;

    @SerializedName("lose")
    public String lose;

    public UserBase getUser() {
        return user;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getWins() {
        return wins;
    }

    public String getTie() {
        return tie;
    }

    public String getLose() {
        return lose;
    }
}
