package os.imlive.floating.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of USER_GIFT: a gift sent in a private chat, shown as icon, title and description.
 */
public class ChatGift {

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
