/*
 * Holds an outgoing message with a body string and a target uuid. toString serialises the object
 * to JSON instead of giving a debug string.
 */
package os.imlive.floating.data.im.payload.live;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 发送消息体Body
 */
public class LiveSendBody {

    /**
     * Builds a new Gson on each call. Default Gson drops null fields, so body "hi" with a null
     * targetUuid gives {"body":"hi"}, and with targetUuid "42" it gives
     * {"body":"hi","targetUuid":"42"}.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @SerializedName("body")
    public String mBody;

    @SerializedName("targetUuid")
    public String targetUuid;

    public LiveSendBody(String body, String targetUuid) {
        this.mBody = body;
        this.targetUuid = targetUuid;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        this.mBody = body;
    }
}
