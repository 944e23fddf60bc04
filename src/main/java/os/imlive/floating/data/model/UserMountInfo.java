/*
 * Splits a user's mounts into two JSON lists, owned and not owned, each holding UserMountBean
 * entries, plus a serviceWechat string, all reached through plain getters and setters.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMountInfo {
    @SerializedName("userOwned")
    public List<UserMountBean> userOwned;

    @SerializedName("userNotOwned")
    public List<UserMountBean> userNotOwned;

    /**
     * Has no SerializedName, so Gson binds it from a key matching the field name and leaves it
     * null when that key is absent.
     */
    public String serviceWechat;

    public String getServiceWechat() {
        return serviceWechat;
    }

    public List<UserMountBean> getUserNotOwned() {
        return userNotOwned;
    }

    public List<UserMountBean> getUserOwned() {
        return userOwned;
    }

    public void setServiceWechat(String serviceWechat) {
        this.serviceWechat = serviceWechat;
    }

    public void setUserNotOwned(List<UserMountBean> userNotOwned) {
        this.userNotOwned = userNotOwned;
    }

    public void setUserOwned(List<UserMountBean> userOwned) {
        this.userOwned = userOwned;
    }
}
