/*
 * Gson-mapped barrage message with text, the sending user and a popo image URL.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveChatBarrage {
    @SerializedName("text")
    public String mText;

    @SerializedName("user")
    public LiveUser mUser;

    @SerializedName("popoUrl")
    public String popoUrl;

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    /**
     * Explicit no-argument constructor, which Gson uses when it builds the object.
     */
    public LiveChatBarrage() {
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }
}
