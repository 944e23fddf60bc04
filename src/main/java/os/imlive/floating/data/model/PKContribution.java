package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A contributor of a PK side or of the room ranking, with the amount given.
 */
public class PKContribution {

    @SerializedName("user")
    public UserBase user;

    @SerializedName("count")
    public long count;

    public UserBase getUser() {
        return user;
    }

    public long getCount() {
        return count;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }
}
