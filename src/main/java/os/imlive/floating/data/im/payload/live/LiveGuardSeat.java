/*
 * A Gson-mapped record that pairs a user id with an avatar image, an avatar frame image and an H5
 * page URL.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveGuardSeat {

    /**
     * The JSON key "uuid" is read into the long field mUid, which getmUid and setmUid expose.
     * Renaming the field does not change the key.
     */
    @SerializedName("uuid")
    public long mUid;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("avatarFrameUrl")
    public String avatarFrameUrl;
    @SerializedName("h5Url")
    public String h5Url;

    public String getAvatarFrameUrl() {
        return avatarFrameUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public long getmUid() {
        return mUid;
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        this.avatarFrameUrl = avatarFrameUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setmUid(long mUid) {
        this.mUid = mUid;
    }
}
