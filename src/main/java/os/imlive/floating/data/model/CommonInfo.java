package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the endpoints that answer with a single link or image address.
 */
public class CommonInfo {

    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
