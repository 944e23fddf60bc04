/*
 * Holds a PK invitation read by Gson: the PK id, the inviting user, a text and a popoUrl.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * 全网PK 邀请
 */
public class LivePKInvite {

    /**
     * The long id of this PK. Gson leaves it at 0 when "pkId" is absent, so 0 can mean the id was
     * missing.
     */
    @SerializedName("pkId")
    public long pkId;
    @SerializedName("user")
    public LiveUser user;
    @SerializedName("text")
    public String text;
    @SerializedName("popoUrl")
    public String popoUrl;

    public long getPkId() {
        return pkId;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    /**
     * Strings are quoted and user is printed through its own toString. The output order differs
     * from the field order.
     */
    @Override
    public String toString() {
        return "LivePKInvite{" +
                "pkId=" + pkId +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", popoUrl='" + popoUrl + '\'' +
                '}';
    }
}
