/*
 * Dialog that shows a task reward, with title, image and amount text; its button either closes it
 * or first opens the next task page. The constructor inflates the layout and wires the button,
 * while judgeShow stores the LiveTaskStatus, sets up the window, fills the views and shows the
 * dialog. When type is 1, the dialog ignores outside touches and the back key.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveTaskStatus;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.CommonUtils;

import support.app.base.image.ImageLoadHelper;

/**
 * 主播任务，恭喜获得礼物提示框
 */
public class AnchorTaskGiftSuccessDialog extends Dialog {


    public TextView tvTitle;
    public AppCompatImageView ivImg;
    public TextView tvNumber;
    public TextView tvNext;


    public ViewGroup mViewGroup;

    public FragmentActivity activity;

    public int type;


    public AnchorTaskGiftSuccessDialog(FragmentActivity context, int type) {
        super(context, R.style.MyDialogStyle);
        activity = context;
        this.type = type;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_gfit_success, null);
        tvTitle = mViewGroup.findViewById(R.id.tv_title);
        ivImg = mViewGroup.findViewById(R.id.iv_img);
        tvNumber = mViewGroup.findViewById(R.id.tv_number);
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
        // Type 1 cannot be cancelled by touching outside.
        setCanceledOnTouchOutside(type != 1);
        // taskStatus is still null here, so this call does nothing; judgeShow repeats it with
        // data.
        initData();
    }


    public LiveTaskStatus taskStatus;

    /**
     * 初始化数据
     */
    private void initData() {
        if (taskStatus != null && tvTitle != null) {
            tvTitle.setText(taskStatus.getName());
            tvNumber.setText(Html.fromHtml(taskStatus.getContent()));
            tvTitle.setText(taskStatus.getName());
            // Loads the reward image from the status URL into ivImg.
            ImageLoadHelper.loadImage(activity, taskStatus.getUrl(), ivImg);
            // A status type of 2 gets "好的", a type of 1 gets "完成更多任务", and any other type keeps
            // the layout's default text.
            if (taskStatus.getType() == 2) {
                tvNext.setText("好的");
            } else if (taskStatus.getType() == 1) {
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
        // Back does nothing for type 1, so the dialog closes only through its button.
        if (type != 1) {
            super.onBackPressed();
        }
    }
}
