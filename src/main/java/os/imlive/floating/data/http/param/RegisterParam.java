/*
 * Registration body holding an avatar, gender, birthday, name, a register token and invite codes.
 * It implements Serializable, so besides being sent as JSON through Gson it can also go through
 * Java serialization.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 注册
 */

public class RegisterParam implements Serializable{

    /**
     * A fixed serialization version id, so Java serialization checks instances against this value
     * rather than against one computed from the class shape.
     */
    public static final long serialVersionUID = 7302818407818455412L;

    @SerializedName("head")
    public String mAvatar;
    /**
     * Typed as the raw Enum, so any enum constant can be stored here.
     */
    @SerializedName("gender")
    public Enum mGender;
    @SerializedName("birthday")
    public long mBirthday;
    @SerializedName("name")
    public String name;
    @SerializedName("registerToken")
    public String mRegisterToken;
    @SerializedName("inviteCode")
    public String inviteCode;
    @SerializedName("inviteRedpackCode")
    public String inviteRedpackCode;

    /**
     * Not set by the constructor; it stays null until setChannelInviteCode is called.
     */
    @SerializedName("channelInviteCode")
    public String channelInviteCode;


    /**
     * Takes seven values and leaves channelInviteCode out, so that value has to be set separately.
     */
    public RegisterParam(String avatar, Enum gender, long birthday, String name, String registerToken, String inviteCode, String inviteRedpackCode) {
        this.mAvatar = avatar;
        this.mGender = gender;
        this.mBirthday = birthday;
        this.name = name;
        this.mRegisterToken = registerToken;
        this.inviteCode = inviteCode;
        this.inviteRedpackCode = inviteRedpackCode;
    }

    public String getChannelInviteCode() {
        return channelInviteCode;
    }

    public void setChannelInviteCode(String channelInviteCode) {
        this.channelInviteCode = channelInviteCode;
    }
}
