/*
 * Displays a hint dialog whose title, text and icon come from a LiveOnoff payload, with a button
 * that dismisses it. The constructor inflates the layout and looks up its views once. judgeShow
 * stores the payload, sets the window to full width and wrap-content height with a fade animation
 * and no padding, fills the views and shows the dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveOnoff;

import util.image.ImageLoadHelper;

public class BecomeAdminHintDialog extends Dialog {

    public ViewGroup mViewGroup;
    public FragmentActivity activity;
    public TextView tvTitle;
    public AppCompatImageView ivImg;
    public TextView tvContent;
    public LiveOnoff liveOnoff;

    public BecomeAdminHintDialog(FragmentActivity context) {
        super(context, R.style.MyDialogStyle);
        this.activity = context;
        mViewGroup = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.dialog_become_admin_view, null);
        tvTitle = mViewGroup.findViewById(R.id.tv_title);
        ivImg = mViewGroup.findViewById(R.id.iv_img);
        tvContent = mViewGroup.findViewById(R.id.tv_content);

        mViewGroup.findViewById(R.id.tv_sure).setOnClickListener(view -> dismiss());
        // At construction liveOnoff is still null, so this call changes nothing. The content is
        // filled by the later call in judgeShow.
        initData();

    }

    private void initData() {
        // Views stay empty until a payload is set, because every field is read only when liveOnoff
        // is non-null.
        if (liveOnoff != null && tvTitle != null) {
            tvTitle.setText(liveOnoff.getTitle());
            tvContent.setText(liveOnoff.getText());

            ImageLoadHelper.loadImage(activity, liveOnoff.getIcon(), ivImg);
        }
    }

    public void judgeShow(LiveOnoff liveOnoff) {
        this.liveOnoff = liveOnoff;
        Window win = getWindow();
        // If the dialog has no window, the payload is stored but nothing is shown.
        if (win != null) {
            win.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            // Zero decor padding lets the content span the full screen width set just above.
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setAttributes(lp);
            initData();
            show();
        }
    }
}
