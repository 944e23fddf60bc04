/*
 * The three outcomes a share can end with: succeeded, failed or cancelled.
 */
package os.imlive.floating.data.model;

/**
 * 分享的状态
 */
public enum ShareState {
    SUCCEED,
    FAILED,
    CANCEL,
}
