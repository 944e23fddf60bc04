/*
 * Parses an anchor with its weekly win, tie and lose counts as ints.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An anchor with its weekly PK record.
 */
public class PKInviteUser {

    @SerializedName("user")
    public UserBase user;

    /**
     * The JSON key is win but the field is wins; the annotation keeps this mapping, so the field
     * can be renamed without changing the key.
     */
    @SerializedName("win")
    public int wins;

    @SerializedName("tie")
    public int tie;

    @SerializedName("lose")
    public int lose;

    public UserBase getUser() {
        return user;
    }

    public int getWins() {
        return wins;
    }

    public int getTie() {
        return tie;
    }

    public int getLose() {
        return lose;
    }
}
