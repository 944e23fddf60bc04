package os.imlive.floating.share;

import os.imlive.floating.data.model.AuthInfo;

/**
 * 分享及授权回调
 */
public interface ShareOperationInterface {

    /**
     * 分享取消
     */
    void onShareCancel(Object object, int shareType);

    /**
     * 分享成功
     */
    void onShareSuccess(Object object, int shareType);

    /**
     * 分享失败
     */
    void onShareError(Object object, int shareType);


    /**
     * 授权失败
     */
    void onAuthError(String object, int shareType);

    /**
     * 授权返回
     */
    void onAuthBackActivity(AuthInfo authInfo, int shareType);
}
