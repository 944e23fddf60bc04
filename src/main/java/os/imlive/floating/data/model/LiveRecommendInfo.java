/*
 * Holds two integer states, guildState and recommendState, which Gson fills from keys of the same
 * names. The fixed serialVersionUID keeps serialized instances readable as long as the field set
 * stays compatible.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveRecommendInfo implements Serializable {

    public static final long serialVersionUID = 6763952993872017682L;
    @SerializedName("guildState")
    public int guildState;
    @SerializedName("recommendState")
    public int recommendState;

    public int getGuildState() {
        return guildState;
    }

    public int getRecommendState() {
        return recommendState;
    }

    public void setGuildState(int guildState) {
        this.guildState = guildState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }

}
