package os.imlive.floating.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of USER_TEXT_LINK (a greeting with a link; type 0 or 1 also raises the say-hello popup)
 * and the data of the endpoints that answer with a link to open.
 */
public class ChatSayHelloText {

    @SerializedName("type")
    public int type;

    @SerializedName("text")
    public String text;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("button")
    public String button;

    @SerializedName("url")
    public String url;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getButton() {
        return button;
    }

    public String getUrl() {
        return url;
    }
}
