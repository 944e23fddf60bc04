/*
 * Pairs a Relation with the UserBase it refers to, taken from the JSON keys "relation" and "user";
 * unlike UserInfo it is not Parcelable.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class UserRelation {
    @SerializedName("relation")
    public Relation mRelation;

    @SerializedName("user")
    public UserBase mUser;

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }
}
