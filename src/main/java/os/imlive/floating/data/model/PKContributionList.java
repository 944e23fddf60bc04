/*
 * Parses both PK sides at once: each side's contributor list and score, plus mvpUid.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The contributors and scores of both PK sides and the MVP.
 */
public class PKContributionList {

    @SerializedName("self")
    public List<PKContribution> self;

    @SerializedName("match")
    public List<PKContribution> match;

    /**
     * The scores are read as sent, not summed from the count fields of the self and match lists.
     */
    @SerializedName("selfScore")
    public long selfScore;

    @SerializedName("matchScore")
    public long matchScore;

    /**
     * Stays 0 when the response has no mvpUid key.
     */
    @SerializedName("mvpUid")
    public long mvpUid;

    public List<PKContribution> getSelf() {
        return self;
    }

    public List<PKContribution> getMatch() {
        return match;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public long getMatchScore() {
        return matchScore;
    }

    public long getMvpUid() {
        return mvpUid;
    }
}
