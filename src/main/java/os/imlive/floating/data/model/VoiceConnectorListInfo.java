/*
 * Holds a total user count and a list of voice users, both filled by Gson from the JSON keys count
 * and voiceUserList. The count is stored as given and is never recomputed from the size of the
 * list.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoiceConnectorListInfo implements Serializable {
    public static final long serialVersionUID = -121852801608126295L;
    @SerializedName("count")
    public int count; //总人数
    @SerializedName("voiceUserList")
    public List<VoiceUserList> voiceUserList;//用户信息

    public int getCount() {
        return count;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return voiceUserList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        this.voiceUserList = voiceUserList;
    }

}
