/*
 * Gson fills the single country string from the "country" key, and it stays null when that key is
 * absent.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class IpToCountry {

    @SerializedName("country")
    public String mCountry;

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }
}
