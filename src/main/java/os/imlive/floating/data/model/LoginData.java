package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * state is compared as a string against LOGIN, REGISTER or RE_ACTIVATE and is null when the key is
 * absent. Java serialization also writes mIMSettings and mFullUser, so IMSettings and UserFull
 * must be Serializable or writing fails.
 */
public class LoginData implements Serializable {

    /**
     * state : LOGIN
     * registerToken : string
     * token : string
     * head : /static/applet-web/assets/imgs/webp/default.webp
     * fullUser : object
     * messaging : {"userName":"string","pwd":"","uuid":0}
     * name : string
     * gender : F
     */
    @SerializedName("state")
    public String state;//state (string, optional): LOGIN 已登录状态 REGISTER 首次注册 RE_ACTIVATE 用户禁用状态 ,
    @SerializedName("registerToken")
    public String mRegisterToken;//registerToken (string, optional): 手机注册码 ,
    @SerializedName("token")
    public String mToken;//(string, optional): 登录token ,
    /**
     * The JSON key is head, not avatar.
     */
    @SerializedName("head")
    public String mAvatar;//head (string, optional): 头像 ,
    @SerializedName("messaging")
    public IMSettings mIMSettings;//messaging (messaging, optional): IM相关 ,
    @SerializedName("name")
    public String mUserName;//name (string, optional): 注册后的设置的用户名称 ,
    @SerializedName("gender")
    public String gender;//gender: 性别 F表女 M表男
    @SerializedName("fullUser")
    public UserFull mFullUser;//fullUser (fullUser, optional): 当前用户信息 ,
    /**
     * Keep this fixed so login data already saved with Java serialization still deserializes.
     */
    public static final long serialVersionUID = -3787398751549811698L;


    public String getAvatar() {
        return mAvatar;
    }

    public UserFull getFullUser() {
        return mFullUser;
    }

    public String getGender() {
        return gender;
    }

    public IMSettings getIMSettings() {
        return mIMSettings;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getState() {
        return state;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setFullUser(UserFull mFullUser) {
        this.mFullUser = mFullUser;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIMSettings(IMSettings mIMSettings) {
        this.mIMSettings = mIMSettings;
    }

    public void setRegisterToken(String mRegisterToken) {
        this.mRegisterToken = mRegisterToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }
}
