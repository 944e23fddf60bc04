package os.imlive.floating.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of USER_TEXT: a private text message.
 */
public class ChatText {

    @SerializedName("text")
    public String text;

    public String getText() {
        return text;
    }
}
