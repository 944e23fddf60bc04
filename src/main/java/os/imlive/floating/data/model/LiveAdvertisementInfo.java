package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An activity entry shown on the home page or in a live room. type: 1 promotion picture, 2
 * red packet, 3 banner, 4 plum-flower rank; imgType 1 or 2 picks how the picture is loaded.
 */
public class LiveAdvertisementInfo {

    @SerializedName("type")
    public int type;

    @SerializedName("imgType")
    public int imgType;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("url")
    public String url;

    public int getType() {
        return type;
    }

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
