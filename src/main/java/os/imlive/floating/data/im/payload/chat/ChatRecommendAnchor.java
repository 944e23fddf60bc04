package os.imlive.floating.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of RECOMMENDED_ANCHOR; it is only acknowledged and handed on to the recommend-anchor
 * dialog.
 */
public class ChatRecommendAnchor implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    public String name;

    @SerializedName("head")
    public String head;

    //跳转地址
    @SerializedName("url")
    public String url;

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getUrl() {
        return url;
    }
}
