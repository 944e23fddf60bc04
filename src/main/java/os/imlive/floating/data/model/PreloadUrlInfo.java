package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Addresses of pages the room preloads.
 */
public class PreloadUrlInfo {

    @SerializedName("urlList")
    public List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }
}
