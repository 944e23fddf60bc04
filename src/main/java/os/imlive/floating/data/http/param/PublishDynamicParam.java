/*
 * Request body with text content and one image URL string, sent as "content" and "imgUrl".
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PublishDynamicParam {
    @SerializedName("content")
    public String content;
    @SerializedName("imgUrl")
    public String imgUrl;

    public PublishDynamicParam(String content, String imgUrl) {
        this.content = content;
        this.imgUrl = imgUrl;
    }
}
