/*
 * Gson fills these fields by their JSON keys. ChatMessageParserTool then copies title and content
 * into the system fields, imgUrl into the image, and button and url into the system button and
 * link.
 */
package os.imlive.floating.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of OFFICIAL and SECRETARY: a system notice with an optional picture and link.
 */
public class ChatOfficial {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("button")
    public String button;

    @SerializedName("url")
    public String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getButton() {
        return button;
    }

    public String getUrl() {
        return url;
    }
}
