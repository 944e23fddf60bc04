package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The room's place in the plum-flower ranking (0 or less: not ranked).
 */
public class PlumFlowerRankModel {

    @SerializedName("ranking")
    public int ranking;

    public int getRanking() {
        return ranking;
    }
}
