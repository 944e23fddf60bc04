/*
 * Holds a list of wish strings from the JSON key wishList, plus a url string and an ico string;
 * Gson parses it, and it is Serializable under a fixed serialVersionUID.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveWishWindow implements Serializable {

    public static final long serialVersionUID = 465505796210234607L;
    /**
     * This is null, not empty, when the JSON omits wishList, and getList returns it as it is.
     */
    @SerializedName("wishList")
    public List<String> list;
    @SerializedName("url")
    public String url;
    @SerializedName("ico")
    public String ico;

    public String getIco() {
        return ico;
    }

    public List<String> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
