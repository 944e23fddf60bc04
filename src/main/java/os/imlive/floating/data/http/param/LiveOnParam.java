/*
 * Request body with cover URL, stream name and title strings. It is created with the implicit
 * constructor and filled through setters, and the getters read the same fields back. Any field
 * left unset stays null, and under Gson's default settings it is left out of the JSON.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveOnParam {

    /**
     * coverUrl : string
     * streamName : string
     * title : string
     */

    @SerializedName("coverUrl")
    public String mCoverUrl;
    @SerializedName("streamName")
    public String mStreamName;
    @SerializedName("title")
    public String mTitle;

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    public void setStreamName(String streamName) {
        this.mStreamName = streamName;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
