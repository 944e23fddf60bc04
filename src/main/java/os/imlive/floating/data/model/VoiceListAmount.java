/*
 * Carries two counts, applyCount and connectCount, which Gson fills from JSON keys of the same
 * names. It has plain getters and setters and no Parcel or Java serialization support.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class VoiceListAmount {
    @SerializedName("applyCount")
    public int applyCount;
    @SerializedName("connectCount")
    public int connectCount;

    public int getApplyCount() {
        return applyCount;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }

}
