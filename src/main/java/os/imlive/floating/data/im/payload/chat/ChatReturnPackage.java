package os.imlive.floating.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of RETURN_TO_USERS: the "return gift" of a returning user. The dialog opens only when
 * signStatus is true; photoUrl is kept for later display.
 */
public class ChatReturnPackage implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("signStatus")
    public boolean signStatus;

    @SerializedName("photoUrl")
    public String photoUrl;

    //跳转地址
    @SerializedName("url")
    public String popoUrl;

    public boolean isSignStatus() {
        return signStatus;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }
}
