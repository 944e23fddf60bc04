package os.imlive.floating.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of USER_IMG: a private image message, with the same key the sender uses in
 * ChatSendBody.
 */
public class ChatImg {

    @SerializedName("imageUrl")
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
