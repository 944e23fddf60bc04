/*
 * Dialog that shows a stage-task reward message; its button either just closes it or first opens
 * the next task page. The constructor inflates the layout and wires the button, but the content is
 * filled only in judgeShow. judgeShow stores the LiveTaskStatus, sets up the window, calls
 * initData and shows the dialog. When type is 3, the dialog ignores outside touches and the back
 * key.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveTaskStatus;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.CommonUtils;

/**
 * 主播等级任务，恭喜获得礼物提示框
 */
public class AnchorStageTaskGiftSuccessDialog extends Dialog {

    public TextView tvContent;
    public TextView tvNext;


    public ViewGroup mViewGroup;

    public FragmentActivity activity;
    public int type;


    public AnchorStageTaskGiftSuccessDialog(FragmentActivity context, int type) {
        super(context, R.style.MyDialogStyle);
        activity = context;
        this.type = type;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_task_gfit_success, null);
        tvContent = mViewGroup.findViewById(R.id.tv_content);
        tvNext = mViewGroup.findViewById(R.id.tv_next);
        // Ignores repeated clicks, opens the next task page when a URL is present, and always
        // dismisses.
        mViewGroup.findViewById(R.id.tv_next).setOnClickListener(v -> {
            if (CommonUtils.isMultipleClicks())
                return;
            if (taskStatus != null && !TextUtils.isEmpty(taskStatus.getNextTaskUrl())) {
                PageRouter.jump(activity, taskStatus.getNextTaskUrl());
            }
            dismiss();
        });
        // Type 3 cannot be cancelled by touching outside.
        setCanceledOnTouchOutside(type != 3);
        // taskStatus is still null here, so this call does nothing; judgeShow repeats it with
        // data.
        initData();
    }


    public LiveTaskStatus taskStatus;

    /**
     * 初始化数据
     */
    private void initData() {
        // The button label depends only on whether a next-task URL exists.
        if (taskStatus != null && tvContent != null) {
            tvContent.setText(Html.fromHtml(taskStatus.getContent()));
            if (TextUtils.isEmpty(taskStatus.getNextTaskUrl())) {
                tvNext.setText("好的");
            } else {
                tvNext.setText("完成更多任务");
            }

        }
    }


    /**
     * Call this instead of show() so the content is filled in. It returns without showing anything
     * if there is no window.
     */
    public void judgeShow(LiveTaskStatus status) {
        this.taskStatus = status;
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.setContentView(mViewGroup);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attrParams = window.getAttributes();
        attrParams.windowAnimations = R.style.animation_fade;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attrParams);

        initData();
        show();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing for type 3, so the dialog closes only through its button.
        if (type != 3) {
            super.onBackPressed();
        }
    }
}
