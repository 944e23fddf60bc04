/*
 * Parses one user of the nearby or recommended list: a nested UserBase and Relation plus city and
 * about text, each null when its key is absent from the response.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A nearby or recommended user with city, signature and relation.
 */
public class NearbyUserList {

    @SerializedName("user")
    public UserBase user;

    @SerializedName("relation")
    public Relation relation;

    @SerializedName("city")
    public String city;

    @SerializedName("about")
    public String about;

    public UserBase getUser() {
        return user;
    }

    public Relation getRelation() {
        return relation;
    }

    public String getCity() {
        return city;
    }

    public String getAbout() {
        return about;
    }
}
