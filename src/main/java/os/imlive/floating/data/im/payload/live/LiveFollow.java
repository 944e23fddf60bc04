/*
 * Follow-state record: a user ID and avatar from JSON, plus a followed flag.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveFollow {

    @SerializedName("uid")
    public long mUid;

    @SerializedName("head")
    public String mAvatar;

    /**
     * Has no SerializedName annotation, so Gson matches the JSON key "mFollowed" itself.
     */
    public boolean mFollowed;

    public boolean followed() {
        return mFollowed;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getUid() {
        return mUid;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setFollowed(boolean followed) {
        this.mFollowed = followed;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }
}
