package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A prop (headwear, mount ...) the user owns: status 1 means worn, effective is the expiry time
 * in milliseconds.
 */
public class PropsListInfo {

    @SerializedName("id")
    public long id;

    @SerializedName("wearName")
    public String wearName;

    @SerializedName("url")
    public String url;

    @SerializedName("status")
    public int status;

    @SerializedName("effective")
    public long effective;

    public long getId() {
        return id;
    }

    public String getWearName() {
        return wearName;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public long getEffective() {
        return effective;
    }
}
