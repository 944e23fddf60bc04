/*
 * Callback with one method that takes no arguments, so an implementer gets no data through the
 * call itself.
 */
package os.imlive.floating.data.model;

/**
 * 请求pk的用户的信息接口回调
 */
public interface IPKUserInfoCallback {
    void pkUserInfo();
}
