package os.imlive.floating.data.im.payload.chat;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a private message the app publishes: text in "body" or an uploaded image in "imageUrl".
 */
public class ChatSendBody {

    @SerializedName("body")
    public String body;

    @SerializedName("imageUrl")
    public String imageUrl;

    public void setBody(String body) {
        this.body = body;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // JSON with null fields left out, like LiveSendBody.
        return new Gson().toJson(this);
    }
}
