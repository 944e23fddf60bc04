/*
 * A row in a multi-type list whose item type is always 4, carrying a rank flag and a rank URL from
 * JSON.
 */
package os.imlive.floating.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class LiveHotBanner implements MultiItemEntity {
    /**
     * The initializer runs because Gson can use the implicit no-argument constructor; a value
     * present in the JSON then replaces it.
     */
    @SerializedName("rankFlag")
    public boolean rankFlag = false;

    @SerializedName("rankUrl")
    public String rankUrl;

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
