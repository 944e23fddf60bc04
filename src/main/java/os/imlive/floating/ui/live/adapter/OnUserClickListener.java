/*
 * Callback for a tapped user, identified by uid.
 */
package os.imlive.floating.ui.live.adapter;

/**
 * 点击用户接口
 */

public interface OnUserClickListener {
    void onUserClick(long uid);
}
