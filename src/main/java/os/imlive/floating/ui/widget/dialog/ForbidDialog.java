/*
 * Shows a notice built from a LogoutInfo, either an account-cancellation notice or a ban notice.
 * The constructor inflates the layout and lets ButterKnife bind the annotated fields and the click
 * handler. showForbidDialog fills the texts and picks one of two label sets by the info's type. It
 * then installs the view in a full-width window and shows it.
 */
package os.imlive.floating.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LogoutInfo;

/**
 * 封禁弹框
 */
public class ForbidDialog extends Dialog {

    @BindView(R.id.remove_tv)
    public TextView removeTv;
    @BindView(R.id.uid_tv)
    public TextView uidTv;
    @BindView(R.id.appeal_tv)
    public TextView appealTv;


    public View view;
    @BindView(R.id.reason_ll)
    public LinearLayout reasonLl;
    @BindView(R.id.forbid_type_tv)
    public TextView forbidTypeTv;
    @BindView(R.id.forbid_remove_tv)
    public TextView forbidRemoveTv;
    @BindView(R.id.forbid_appeal_tv)
    public TextView forbidAppealTv;
    @BindView(R.id.forbid_id_tv)
    public TextView forbidIdTv;

    @BindView(R.id.forbid_reason_tv)
    public TextView forbidReasonTv;

    /**
     * Only these two ids are wired, and a tap on either dismisses the dialog.
     */
    @OnClick({R.id.know_tv, R.id.close_img})
    public void onViewClicked(View view1) {
        switch (view1.getId()) {
            case R.id.know_tv:
            case R.id.close_img:
                    dismiss();
                break;
        }
    }

    public ForbidDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.include_dialog_forbid, null);
        ButterKnife.bind(this, view);
        this.setCanceledOnTouchOutside(true);

    }


    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    public void showForbidDialog(LogoutInfo info) {
        // A null title, expiry time or remark is shown as empty.
        forbidTypeTv.setText(info.getTitle() == null ? "" : info.getTitle());
        forbidRemoveTv.setText(info.getExpirtTime() == null ? "" : info.getExpirtTime());
        forbidAppealTv.setText(info.getRemark() == null ? "" : info.getRemark());
        // Concatenating with "" turns the uid into its string form, whatever its type.
        forbidIdTv.setText(info.getUid() + "");
        // getType() must not be null, because equals is called on it. A value equal to the LOGOUT
        // constant's name selects the cancellation labels and hides the reason row. Any other
        // value is treated as a ban and shows the reason.
        if(info.getType().equals(LogoutInfo.Type.LOGOUT.name())){
            reasonLl.setVisibility(View.GONE);
            uidTv.setText("注销ID:");
            removeTv.setText("注销时间:");
            appealTv.setText("客服微信:");
        }else{
            reasonLl.setVisibility(View.VISIBLE);
            forbidReasonTv.setText(info.getReason()!=null?info.getReason():"");
            uidTv.setText("被封ID:");
            removeTv.setText("解封时间:");
            appealTv.setText("申诉方式:");
        }

        // Without a window, the texts are filled but nothing is shown.
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(view);
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            getWindow().setLayout(-1, -2);
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(localLayoutParams);
            this.show();
        }
    }
}
