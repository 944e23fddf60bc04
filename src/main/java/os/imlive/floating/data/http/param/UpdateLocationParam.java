package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Position reported by the location callback: the address text and its coordinates. Boxed
 * Doubles: a null coordinate is left out of the body.
 */
public class UpdateLocationParam {
    @SerializedName("address")
    public String address;
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;

    public UpdateLocationParam(String address, Double latitude, Double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
