package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The PK a room is in: its id, the two sides, the state (IDLE, LIVEOFF, PROCESS, SUMMARY,
 * TIE) and the times of its phases.
 */
public class PKAnchorsInfo {

    @SerializedName("pkId")
    public long pkId;

    @SerializedName("state")
    public String state;

    @SerializedName("inviteTime")
    public long inviteTime;

    @SerializedName("acceptTime")
    public long acceptTime;

    @SerializedName("rushTime")
    public long rushTime;

    @SerializedName("winTime")
    public long winTime;

    @SerializedName("self")
    public PKMatch self;

    @SerializedName("match")
    public PKMatch match;

    public long getPkId() {
        return pkId;
    }

    public String getState() {
        return state;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public long getRushTime() {
        return rushTime;
    }

    public long getWinTime() {
        return winTime;
    }

    public PKMatch getSelf() {
        return self;
    }

    public PKMatch getMatch() {
        return match;
    }
}
