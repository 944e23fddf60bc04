/*
 * Shows a dialog telling the user how to turn on camera, recording and storage permissions from
 * the system settings, with a single button whose click behaviour the caller supplies. The
 * constructor inflates the layout and fills in the fixed text. showDialogComm must be called
 * afterwards to attach that layout to the window and display it.
 */
package os.imlive.floating.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import os.imlive.floating.R;

public class LivePermissionDialog extends Dialog {
    public Context context;
    public ViewGroup mViewGroup = null;
    public TextView dec_tv;
    public String content = "解决方法\n1.请打开手机的系统设置 \n" +
            "2.找到权限管理，选择应用程序的管理菜单\n" +
            "3.开启相应的摄像&录音权限&存储";

    @SuppressLint("InflateParams")
    public LivePermissionDialog(final Context context,
                                final View.OnClickListener bottomOnclik
    ) {

        super(context, R.style.MyDialogStyle);
        this.context = context;
        try {
            // Inflated without a parent, so the root's own layout params are ignored; the size is
            // set later in showDialogComm.
            this.mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_live_error_dialog, null);
            View know_tv = mViewGroup.findViewById(R.id.know_tv);
            know_tv.setOnClickListener(bottomOnclik);
            dec_tv = (TextView) mViewGroup.findViewById(R.id.dec_text_tv);
            dec_tv.setText(content);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } catch (Exception e) {
        }
    }

    public void showDialogComm() {
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(this.mViewGroup);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full window width and a height
            // fitted to the content.
            this.getWindow().setLayout(-1, -2);
            this.show();
        }
    }



}
