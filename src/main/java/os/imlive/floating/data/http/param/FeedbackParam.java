/*
 * Request body with feedback text, a contact string and an image list. imageList is a single
 * String, so several images must be joined into one value before they are passed in.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FeedbackParam {

    @SerializedName("text")
    public String mText;

    @SerializedName("imageList")
    public String mImageList;

    @SerializedName("contact")
    public String contact;

    public FeedbackParam(String text, String imageList, String contact) {
        this.mText = text;
        this.mImageList = imageList;
        this.contact = contact;
    }
}
