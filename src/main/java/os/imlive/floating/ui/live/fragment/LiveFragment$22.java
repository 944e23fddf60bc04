/*
 * Confirm handler for the follow-success dialog. With an anchor loaded, it sets the follow flag,
 * passes the host to the notification-settings helper, then pushes the updated anchor into the
 * view model.
 */
package os.imlive.floating.ui.live.fragment;

import os.imlive.floating.ui.live.dialog.FollowSuccessDialog;
import os.imlive.floating.util.NotificationUtils;

public class LiveFragment$22 implements FollowSuccessDialog.OnFollowOkListener {
    public final LiveFragment this$0;

    public LiveFragment$22(final LiveFragment this$0) {
        this.this$0 = this$0;
    }

    public void onOk() {
        // With no anchor loaded, nothing happens.
        if (this.this$0.mAnchor != null) {
            this.this$0.mAnchor.getRelation().setFollow(true);
            NotificationUtils.gotoNotificationSetting(this.this$0.mHost);
            this.this$0.mLiveViewModel.setAnchorLiveData(this.this$0.mAnchor);
        }
    }
}
