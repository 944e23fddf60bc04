package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One side of a PK and whether the current user follows it.
 */
public class PKMatch {

    @SerializedName("user")
    public UserBase user;

    @SerializedName("follow")
    public boolean follow;

    public UserBase getUser() {
        return user;
    }

    public boolean isFollow() {
        return follow;
    }
}
