/*
 * Pairs two Anchor entries, read from the keys liveInfo and targetLiveInfo, and appears as item
 * type 6 in a multi-type list.
 */
package os.imlive.floating.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class LiveHotPK implements MultiItemEntity {
    @SerializedName("liveInfo")
    public Anchor liveInfo;
    @SerializedName("targetLiveInfo")
    public Anchor targetLiveInfo;

    public Anchor getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(Anchor mAnchor) {
        liveInfo = mAnchor;
    }

    public Anchor getTargetLiveInfo() {
        return targetLiveInfo;
    }

    public void setTargetLiveInfo(Anchor mAnchor) {
        targetLiveInfo = mAnchor;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
