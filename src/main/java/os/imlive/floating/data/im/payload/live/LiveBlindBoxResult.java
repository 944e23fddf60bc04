package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * What opening a blind box gave: a page to open (url) or the gift won (giftName, giftUrl, value).
 * Kept as JSON in the preferences until the result is shown.
 */
public class LiveBlindBoxResult {

    @SerializedName("url")
    public String url;

    @SerializedName("giftName")
    public String giftName;

    @SerializedName("giftUrl")
    public String giftUrl;

    @SerializedName("value")
    public String value;

    public String getUrl() {
        return url;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getValue() {
        return value;
    }
}
