/*
 * Generic envelope that places any request body under the key params and adds client metadata. The
 * metadata covers platform, version name and code, channel, subChannel, app, IMEI, device model,
 * and the current user's uid and token. The constructor reads all of these from app utilities and
 * UserManager when the object is built, so each instance holds the state from that moment.
 */
package os.imlive.floating.data.http.param;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.support.user.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.config.AppConfig;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.WalleUtil;

public class BaseParam<T> {

    @SerializedName("params")
    public T mParams;

    @SerializedName("platform")
    public String mPlatform = "Android";

    @SerializedName("version")
    public String mVersion;

    @SerializedName("build")
    public int mBuild;

    @SerializedName("channel")
    public String mChannel;

    @SerializedName("subChannel")
    public String mSubChannel;
    @SerializedName("app")
    public String app;

    public BaseParam() {
        // Delegates with null, so params stays null and Gson omits it by default, while all
        // metadata is still filled in.
        this(null);
    }

    public String getmToken() {
        return mToken;
    }

    public long getmUid() {
        return mUid;
    }

    /**
     * These setters let a caller replace the uid or token captured by the constructor before the
     * body is sent.
     */
    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setmUid(long mUid) {
        this.mUid = mUid;
    }

    @SerializedName("imei")
    public String mIMEI;

    @SerializedName("device")
    public String mModel;

    @SerializedName("uid")
    public long mUid;

    @SerializedName("token")
    public String mToken;

    public BaseParam(T params) {
        this.mParams = params;
        this.mBuild = AppUtil.getVersionCode(FloatingApplication.getInstance());
        this.mVersion = AppUtil.getVersionName(FloatingApplication.getInstance());
        this.mChannel = WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL);

        // TextUtils.isEmpty is true for both null and "", so either case falls back to "popo_gw".
        if (TextUtils.isEmpty(mChannel)){
            mChannel = "popo_gw";
        }
        this.mSubChannel = "";
        this.app = "popo";
        this.mIMEI = AppUtil.getIMEI(FloatingApplication.getInstance());
        this.mModel = AppUtil.getModel();

        // When UserManager has no user, the default user from IntentFactory is tried. Any user
        // found is written back to UserManager, so later instances read it directly. If both
        // sources return null, mUid stays 0 and mToken stays null.
        User user = UserManager.getInstance().getUser();
        if (user == null){
            user = IntentFactory.getDefaultUser();
        }
        if (user != null) {
            UserManager.getInstance().setUser(user);
            this.mUid = user.getUid();
            this.mToken = user.getToken();
        }
    }
}
