/*
 * One invite reward record as Gson reads it: the Live and UserBase objects plus two long amounts.
 * JSON key jewel fills the field coin and key score fills glamour, so searching for the key names
 * will not find these getters.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteRewardRecordInfo {

    @SerializedName("jewel")
    public long coin;
    @SerializedName("live")
    public Live mLive;
    @SerializedName("user")
    public UserBase mUser;
    @SerializedName("score")
    public long glamour;



    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public Live getLive() {
        return mLive;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }

    public long getGlamour() {
        return glamour;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }




}
