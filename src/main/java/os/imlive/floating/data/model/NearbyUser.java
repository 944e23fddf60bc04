package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Data of the nearby-users endpoint: the nearby page and the recommended users.
 */
public class NearbyUser {

    @SerializedName("nearbyList")
    public List<NearbyUserList> nearbyList;

    @SerializedName("recommendList")
    public List<NearbyUserList> recommendList;

    public List<NearbyUserList> getNearbyList() {
        return nearbyList;
    }

    public List<NearbyUserList> getRecommendList() {
        return recommendList;
    }
}
