package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The real-name data of the user as the server shows it (masked).
 */
public class RealNameInfo {

    @SerializedName("identityCardName")
    public String identityCardName;

    @SerializedName("identityCardNum")
    public String identityCardNum;

    @SerializedName("number")
    public String number;

    public String getIdentityCardName() {
        return identityCardName;
    }

    public String getIdentityCardNum() {
        return identityCardNum;
    }

    public String getNumber() {
        return number;
    }
}
