/*
 * Shows a text message in a full-width dialog with a single button that closes it. The constructor
 * inflates the layout once and wires the button. judgeShow stores the text, installs the layout as
 * the window's content with a fade animation and no decor padding, fills in the text and shows the
 * dialog. judgeShow is the method that both sets the content and displays it.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.floating.R;

/**
 * 提示
 */

public class LiveHintDialog extends Dialog
{
    public ViewGroup mViewGroup;
    public FragmentActivity activity;
    public TextView tvContent;
    public String content;


    public LiveHintDialog(FragmentActivity activity)
    {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.dialog_live_hint_view, null);
        tvContent = (TextView) mViewGroup.findViewById(R.id.tv_content);
        View tv_sure = mViewGroup.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(v -> dismiss());
        // content is still null at this point, so this call leaves the text as laid out, and
        // judgeShow fills it in later.
        initData();
    }

    private void initData()
    {
        // Null or empty content leaves the text untouched, so a blank message keeps whatever text
        // was shown last.
        if (!TextUtils.isEmpty(content))
        {
            tvContent.setText(content);
        }
    }

    public void judgeShow(String content)
    {
        this.content = content;
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null)
        {
            dialogWindow.setContentView(mViewGroup);

            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(lp);
            initData();
            this.show();
        }
    }

}
