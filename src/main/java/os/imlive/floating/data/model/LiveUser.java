/*
 * Bundles a user's bio text with nested user, live and relation objects, which Gson builds from
 * the keys of those names. bio has a getter but no setter, while the other three fields have both.
 * Any key absent from the JSON leaves its field null.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUser {
    @SerializedName("bio")
    public String bio;
    @SerializedName("user")
    public UserBase mUser;
    @SerializedName("live")
    public Live mLive;
    @SerializedName("relation")
    public Relation mRelation;
    public String getBio() {
        return bio;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setLive(Live mLive) {
        this.mLive = mLive;
    }

    public void setRelation(Relation mRelation) {
        this.mRelation = mRelation;
    }

    public void setUser(UserBase mUser) {
        this.mUser = mUser;
    }
}
