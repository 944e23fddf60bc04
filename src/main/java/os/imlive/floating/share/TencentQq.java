/*
 * Wraps the Tencent QQ SDK for QQ login and for sharing web links and images to QQ chat and Qzone,
 * turning SDK results into ShareOperationInterface callbacks. The constructor creates the SDK
 * instance and loads the localized cancel and failure texts and the app name, which the listeners
 * and share bundles read later. All share methods report through the shared listener. Login is
 * started through start() and reports through iUiListener, which parses the token reply into an
 * AuthInfo. setTencent replaces the SDK instance that every later call uses.
 */
package os.imlive.floating.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

import os.imlive.floating.R;
import os.imlive.floating.data.model.AuthInfo;

/**
 * qq 分享
 */
public class TencentQq {
    /**
     * These four texts are loaded once in the constructor and become the message passed to the
     * cancel and error callbacks.
     */
    public String shareCancelString;//取消
    public String shareErrorString;//失败
    public String authCancelString;//取消
    public String authFailedString;//失败
    public String appName;//app名称

    public Activity activity;
    public ShareOperationInterface shareOperationInterface;
    public Tencent mTencent;

    /**
     * qq。qq空间，登录分享
     */
    public TencentQq(Activity activity, ShareOperationInterface shareOperationInterface) {
        this.activity = activity;
        this.shareOperationInterface = shareOperationInterface;
        // Every login, share and logout call goes through this instance unless setTencent replaces
        // it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        Resources res = activity.getResources();
        shareCancelString = res.getString(R.string.share_cancel);
        shareErrorString = res.getString(R.string.share_failed);
        authCancelString = res.getString(R.string.auth_cancel);
        authFailedString = res.getString(R.string.auth_failed);
        appName = res.getString(R.string.app_name);
    }


    //登录授权
    private void onClickLogin() {
        // Requests the listed comma-separated permission scopes; the result arrives in
        // iUiListener, not in the share listener.
        mTencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info," +
                        "get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo,add_pic_t",
                iUiListener);
    }


    public Tencent getTencent() {
        return mTencent;
    }

    /**
     * 是否登录授权
     */
    public boolean isSessionValid() {
        // Null-guarded, so a null instance (for example after setTencent(null)) reports "not
        // logged in" instead of throwing.
        if (mTencent != null) {
            return mTencent.isSessionValid();
        }
        return false;
    }

    public void logout(Context activity) {
        // Unlike isSessionValid, this is not null-guarded.
        mTencent.logout(activity);
    }

    /**
     * 分享网页
     */
    public void onClickAddShareImage(String title, String summary, String url, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // Titles longer than 36 characters are cut to their first 35, and summaries longer than 80
        // to their first 79; a 40-character title becomes 35 characters, while a 36-character
        // title passes unchanged.
        params.putString("title", title.length() > 36 ? title.substring(0, 35) : title);
        params.putString("summary", summary.length() > 80 ? summary.substring(0, 79) : summary);
        params.putString("targetUrl", targetUrl);
        // The image is added only when a URL is given, and it is wrapped in a one-element list
        // because Qzone takes a list of image URLs.
        if (!TextUtils.isEmpty(url)) {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(url);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        // The Qzone call runs on a new thread; its outcome is still reported through listener.
        new Thread(() -> mTencent.shareToQzone(activity, params, listener)).start();
    }


    /**
     * 分享图文链接到QQ
     */
    public void onClickShareToQQ(String summary, String imageUrl, String title, String targetUrl) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("imageUrl", imageUrl);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);
        // appName is the app_name resource loaded in the constructor.
        params.putString("appName", appName);
        params.putInt("req_type", 1);
        mTencent.shareToQQ(activity, params, listener);
    }

    /**
     * 图片分享
     *
     * @param imageLocalUrl 图片地址
     * @param isQzone       是否分享 qq空间
     */
    public void onClickShareToQQImage(String imageLocalUrl, boolean isQzone) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageLocalUrl);
        params.putString("appName", appName);
        params.putInt("req_type", 5);
        // QQ chat versus Qzone is chosen here only by cflag (1 when isQzone, else 2); both use the
        // same shareToQQ call with req_type 5 and a local image path.
        params.putInt("cflag", isQzone ? 1 : 2);
        params.putString("site", appName);
        mTencent.shareToQQ(activity, params, listener);
    }


    /**
     * Shared by all three share methods. Success and cancel report shareType 0, while error
     * reports 4. The error text is shareErrorString, a colon, the SDK message (empty when null),
     * ",errorCode:" and the code.
     */
    public IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            shareOperationInterface.onShareSuccess(response, 0);
        }

        @Override
        public void onError(UiError e) {
            shareOperationInterface.onShareError("" + shareErrorString + ":"
                    + ((null == e.errorMessage) ? "" : e.errorMessage)
                    + ",errorCode:" + e.errorCode, 4);
        }

        @Override
        public void onCancel() {
            shareOperationInterface.onShareCancel(shareCancelString, 0);
        }
    };


    /**
     * Login listener; every outcome reports shareType 4.
     */
    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            //解析QQ登录返回的授权信息
            AuthInfo authToken = null;
            try {
                // The cast and each getString throw if the reply is not a JSONObject with these
                // keys. The empty catch still delivers authToken: it is null if the cast failed,
                // or partly filled if a later key was missing.
                JSONObject jsonObject = (JSONObject) response;
                authToken = new AuthInfo();
                authToken.setToken(jsonObject.getString("access_token"));
                authToken.setOpenid(jsonObject.getString("openid"));
                long currentTime = System.currentTimeMillis();
                // expires_in is in seconds and becomes an absolute epoch-millisecond deadline
                // stored as a string; "7200" at currentTime 1000 gives "7201000".
                authToken.setExpires_in(currentTime + Long.parseLong(jsonObject.getString("expires_in")) * 1000 + "");
            } catch (Exception exception) {
            }
            shareOperationInterface.onAuthBackActivity(authToken, 4);
        }

        @Override
        public void onError(UiError uiError) {
            shareOperationInterface.onAuthError("" + authFailedString + ":"
                    + ((null == uiError.errorMessage) ? "" : uiError.errorMessage)
                    + ",errorCode:" + uiError.errorCode, 4);
        }

        @Override
        public void onCancel() {
            // Login cancel goes through onAuthError with the cancel text, since the interface has
            // no separate auth-cancel callback.
            shareOperationInterface.onAuthError(authCancelString, 4);
        }
    };

    public void setTencent(Tencent mTencent) {
        this.mTencent = mTencent;
    }


    /**
     * Public entry point for QQ login; results come back through iUiListener.
     */
    public void start() {
        onClickLogin();
    }
}
