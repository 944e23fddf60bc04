/*
 * Shows a prompt asking the user to turn on notifications, with a close icon and a button that
 * opens the notification settings through NotificationUtils and then dismisses. The constructor
 * inflates and wires the layout. judgeShow attaches it to the window, sets full width,
 * wrap-content height and a fade animation, removes the decor padding, and shows it.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import os.imlive.floating.R;
import os.imlive.floating.util.NotificationUtils;

public class NoticeDialog extends Dialog {
    public ViewGroup mViewGroup;
    public Activity activity;

    public NoticeDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.mViewGroup = ((ViewGroup)LayoutInflater.from(activity).inflate(R.layout.include_notice_dialog, null));
        this.mViewGroup.findViewById(R.id.close_img).setOnClickListener((v) -> {
            this.dismiss();
        });
        this.mViewGroup.findViewById(R.id.go_open_tv).setOnClickListener((v) -> {
            NotificationUtils.gotoNotificationSetting(this.activity);
            this.dismiss();
        });
        this.setCanceledOnTouchOutside(true);
    }

    public void judgeShow() {
        Window win = this.getWindow();
        if (win != null) {
            win.setContentView(this.mViewGroup);
            this.getWindow().setLayout(-1, -2);
            WindowManager.LayoutParams params = win.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            // Zero decor padding lets the content reach the window edges instead of sitting inside
            // the theme's default inset.
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setAttributes(params);
            this.show();
        }
    }
}
