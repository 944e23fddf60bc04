/*
 * Holds three scores read by Gson. The JSON key "liveScore" fills mScore, which getScore and
 * setScore expose; the guild score is a float and the invite score a long.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class ScoreInfo {

    @SerializedName("guildScore")
    public float guildScore;
    @SerializedName("liveScore")
    public long mScore;
    @SerializedName("inviteScore")
    public long inviteScore;

    public float getGuildScore() {
        return guildScore;
    }

    public long getInviteScore() {
        return inviteScore;
    }

    public long getScore() {
        return mScore;
    }

    public void setGuildScore(float guildScore) {
        this.guildScore = guildScore;
    }

    public void setScore(long mScore) {
        this.mScore = mScore;
    }
}
