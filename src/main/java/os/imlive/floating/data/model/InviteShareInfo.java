/*
 * Gson fills the two lists from the "sharePosters" and "shareLinks" keys; each getter replaces a
 * null list with a new empty one and keeps it, so callers need no null checks.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteShareInfo {
    @SerializedName("sharePosters")
    public List<InviteSharePosterInfo> sharePosterInfoList;
    @SerializedName("shareLinks")
    public List<InviteShareLinkInfo> shareLinkInfoList;


    /**
     * A missing "shareLinks" key leaves the field null here; the first call stores an empty list,
     * and later calls return that same list.
     */
    public List<InviteShareLinkInfo> getShareLinkInfoList() {
        if (shareLinkInfoList == null) shareLinkInfoList = new ArrayList<>();
        return shareLinkInfoList;
    }

    public List<InviteSharePosterInfo> getSharePosterInfoList() {
        if (sharePosterInfoList == null) sharePosterInfoList = new ArrayList<>();
        return sharePosterInfoList;
    }

    public void setShareLinkInfoList(List<InviteShareLinkInfo> shareLinkInfoList) {
        this.shareLinkInfoList = shareLinkInfoList;
    }

    public void setSharePosterInfoList(List<InviteSharePosterInfo> sharePosterInfoList) {
        this.sharePosterInfoList = sharePosterInfoList;
    }

}
