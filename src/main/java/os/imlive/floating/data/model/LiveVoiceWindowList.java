/*
 * Wraps the list of voice window seats read from the voiceWindowList key. Each LiveVoiceWindowInfo
 * holds a uuid, a microphone status, an avatar URL and a surplusStstus value. Both classes are
 * Serializable with their own fixed serialVersionUID, so entries can be serialized together with
 * the wrapper. The list is null when the key is absent.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveVoiceWindowList implements Serializable {


    public static final long serialVersionUID = -4254969164993177975L;

    @SerializedName("voiceWindowList")
    public List<LiveVoiceWindowInfo> voiceWindowList;

    public List<LiveVoiceWindowInfo> getVoiceWindowList() {
        return voiceWindowList;
    }

    public void setVoiceWindowList(List<LiveVoiceWindowInfo> voiceWindowList) {
        this.voiceWindowList = voiceWindowList;
    }

    /**
     * The class is declared static, so an entry holds no reference to an enclosing list instance
     * and can be created and serialized on its own.
     */
    public static class LiveVoiceWindowInfo implements Serializable {


        /**
         * This UID belongs to the nested class alone. Changing the outer class's UID does not
         * affect how entries deserialize.
         */
        public static final long serialVersionUID = -5980708526990409628L;
        /**
         * uuid : 0
         * mikeStatus : 0
         * avatarUrl : string
         */

        @SerializedName("uuid")
        public long uuid;//(integer, optional): uuid ,
        @SerializedName("mikeStatus")
        public int mikeStatus;//(integer, optional): 麦位状态 0 关闭 1 开启 ,
        @SerializedName("avatarUrl")
        public String avatarUrl;//":(string, optional): avatarUrl

        public int getSurplusStstus() {
            return surplusStstus;
        }

        public void setSurplusStstus(int surplusStstus) {
            this.surplusStstus = surplusStstus;
        }

        public int surplusStstus;

        public long getUuid() {
            return uuid;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public int getMikeStatus() {
            return mikeStatus;
        }

        public void setMikeStatus(int mikeStatus) {
            this.mikeStatus = mikeStatus;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
