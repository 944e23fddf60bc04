/*
 * Gson-mapped chat message with text, an icon URL and the sending user.
 * HtmlContentUtils.getChatActionHtml turns it into an escaped chat line.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveChat {
    @SerializedName("iconUrl")
    public String mIconUrl;
    @SerializedName("text")
    public String mText;
    /**
     * getChatActionHtml calls getLabels on this user without a null check.
     */
    @SerializedName("user")
    public LiveUser mUser;

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    /**
     * Prints only the text and user; mIconUrl is left out.
     */
    @Override
    public String toString() {
        return "LiveChat{" +
                "mText='" + mText + '\'' +
                ", mUser=" + mUser +
                '}';
    }
}
