/*
 * Groups a live room's users into admin, ordinary audience and VIP lists of LiveAudienceUser. Gson
 * maps the lists, and they are parcelled as three typed lists.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudiencesInfo implements Parcelable {
    @SerializedName("adminList")
    public List<LiveAudienceUser> adminList;
    @SerializedName("audienceList")
    public List<LiveAudienceUser> audienceList;
    @SerializedName("vipList")
    public List<LiveAudienceUser> vipList;


    /**
     * Lists are read in admin, audience, VIP order, matching writeToParcel. All three share
     * LiveAudienceUser.CREATOR, so a reordering would not fail but would put users in the wrong
     * group.
     */
    public AudiencesInfo(Parcel in) {
        adminList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
        audienceList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
        vipList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
    }

    public static final Creator<AudiencesInfo> CREATOR = new Creator<AudiencesInfo>() {
        @Override
        public AudiencesInfo createFromParcel(Parcel in) {
            return new AudiencesInfo(in);
        }

        @Override
        public AudiencesInfo[] newArray(int size) {
            return new AudiencesInfo[size];
        }
    };

    public List<LiveAudienceUser> getAdminList() {
        return adminList;
    }

    public List<LiveAudienceUser> getAudienceList() {
        return audienceList;
    }

    public List<LiveAudienceUser> getVipList() {
        return vipList;
    }

    public void setAdminList(List<LiveAudienceUser> adminList) {
        this.adminList = adminList;
    }

    public void setAudienceList(List<LiveAudienceUser> audienceList) {
        this.audienceList = audienceList;
    }

    public void setVipList(List<LiveAudienceUser> vipList) {
        this.vipList = vipList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null list is written as a null marker and read back as null, not as an empty list.
        dest.writeTypedList(adminList);
        dest.writeTypedList(audienceList);
        dest.writeTypedList(vipList);
    }
}
