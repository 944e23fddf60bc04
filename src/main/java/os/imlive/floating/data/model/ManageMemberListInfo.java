/*
 * Parses one page of a room management list: the counts curCount and max, and the members as
 * nested ManageMemberInfo objects. The counts are read as sent and are not taken from the size of
 * memberRespList.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of room administrators with the current and the allowed count.
 */
public class ManageMemberListInfo {

    @SerializedName("curCount")
    public int curCount;

    @SerializedName("max")
    public int max;

    /**
     * Null when the response has no memberRespList key, so check it before iterating.
     */
    @SerializedName("memberRespList")
    public List<ManageMemberInfo> memberRespList;

    public int getCurCount() {
        return curCount;
    }

    public int getMax() {
        return max;
    }

    public List<ManageMemberInfo> getMemberRespList() {
        return memberRespList;
    }

    /**
     * A member of a room management list (admins, blacklist, muted, kicked).
     */
    public static class ManageMemberInfo {

        @SerializedName("uuid")
        public long uuid;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("avatarUrl")
        public String avatarUrl;

        /**
         * Kept as the server's text; nothing here parses it into a time.
         */
        @SerializedName("operateTime")
        public String operateTime;

        public long getUuid() {
            return uuid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getOperateTime() {
            return operateTime;
        }
    }
}
