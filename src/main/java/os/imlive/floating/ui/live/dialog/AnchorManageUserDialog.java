/*
 * Shows a bottom-anchored dialog of actions the host can take on a user in the room, and reports
 * the chosen action to a listener. A ManagePowerInfo passed in by the creating code decides which
 * rows show, and a ManageStatusInfo decides whether the mute, blacklist and admin rows read as
 * apply or undo. onCreateDialog inflates and binds the layout, then initView applies both infos,
 * and onDestroyView releases the bindings. Most actions reach onItemClick as the row's label text,
 * while member management goes to its own callback and closes the dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.ManagePowerInfo;
import os.imlive.floating.data.model.ManageStatusInfo;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;

/**
 * 主播操作用户弹窗  （普通用户、管理员、黑名单中的用户）
 */
public class AnchorManageUserDialog extends BaseDialog {
    @BindView(R.id.tv_set_admin)
    public AppCompatTextView tvSetAdmin;
    @BindView(R.id.tv_forbid_talk)
    public AppCompatTextView tvForbidTalk;
    @BindView(R.id.tv_kicked_out)
    public AppCompatTextView tvKickedOut;
    @BindView(R.id.tv_add_black)
    public AppCompatTextView tvAddBlack;
    @BindView(R.id.tv_member_manage)
    public AppCompatTextView tvMemberManage;
    @BindView(R.id.line_forbid_talk)
    public View lineForbidTalk;
    @BindView(R.id.line_kicked_out)
    public View lineKickedOut;
    @BindView(R.id.line_member_manage)
    public View lineMemberManage;
    @BindView(R.id.line_set_admin)
    public View lineSetAdmin;

    public FragmentActivity mHost;
    /**
     * When null, as after a restore through the no-argument constructor, every row keeps the
     * visibility set in the layout.
     */
    public ManagePowerInfo managePowerInfo;
    /**
     * When null, the three toggle rows keep the layout's text, which is then what clicks report.
     */
    public ManageStatusInfo manageStatusInfo;

    public UserManageListener userManageListener;
    public Unbinder mUnbinder;

    /**
     * The system restores the dialog through this one, with neither info.
     */
    public AnchorManageUserDialog() {
    }

    public AnchorManageUserDialog(FragmentActivity activity, ManagePowerInfo powerInfo, ManageStatusInfo statusInfo) {
        mHost = activity;
        managePowerInfo = powerInfo;
        manageStatusInfo = statusInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_user_manage, null);
        // Binding must precede initView, which writes through the bound fields; the Unbinder is
        // kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // For a 1080-pixel screen where DensityUtil.dp2px2(20) returns 60, the window is 1020
        // pixels wide, and its height wraps the content.
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only when onCreateDialog never ran; unbinding the same binding a second time throws
        // IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initView() {
        if (managePowerInfo != null) {
            // Each row and its divider share one flag; isAdmin controls the set-admin row and
            // isAdminManage the member-management row.
            tvKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            lineKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            tvForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
            lineForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);

            tvSetAdmin.setVisibility(managePowerInfo.isAdmin() ? View.VISIBLE : View.GONE);
            lineSetAdmin.setVisibility(managePowerInfo.isAdmin() ? View.VISIBLE : View.GONE);
            tvMemberManage.setVisibility(managePowerInfo.isAdminManage() ? View.VISIBLE : View.GONE);
            lineMemberManage.setVisibility(managePowerInfo.isAdminManage() ? View.VISIBLE : View.GONE);
        }
        if (manageStatusInfo != null) {
            tvForbidTalk.setText(manageStatusInfo.isForbidTalk() ? R.string.cancel_forbid_talk : R.string.forbid_talk);
            tvAddBlack.setText(manageStatusInfo.isBlack() ? R.string.remove_black : R.string.add_black);
            // With isAdmin true the row reads cancel_admin, and clicking it passes that string to
            // onItemClick, so the listener tells setting apart from cancelling by this text alone.
            tvSetAdmin.setText(manageStatusInfo.isAdmin() ? R.string.cancel_admin : R.string.set_admin);
        }
    }

    public void setUserManageListener(UserManageListener userManageListener) {
        this.userManageListener = userManageListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only tv_member_manage and tv_cancel dismiss the dialog; the other action rows leave it open
     * for the listener to close.
     */
    @OnClick({R.id.tv_set_admin, R.id.tv_forbid_talk, R.id.tv_kicked_out, R.id.tv_add_black,
            R.id.tv_member_manage, R.id.tv_cancel, R.id.tv_report})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                if (userManageListener != null) {
                    userManageListener.onItemClick(getResources().getString(R.string.report));
                }
                break;
            case R.id.tv_forbid_talk:
                if (userManageListener != null) {
                    userManageListener.onItemClick(tvForbidTalk.getText().toString());
                }
                break;
            case R.id.tv_kicked_out:
                if (userManageListener != null) {
                    userManageListener.onItemClick(getResources().getString(R.string.kicked_out));
                }
                break;
            case R.id.tv_set_admin:
                if (userManageListener != null) {
                    userManageListener.onItemClick(tvSetAdmin.getText().toString());
                }
                break;
            case R.id.tv_member_manage:
                if (userManageListener != null) {
                    // Runs before dismiss, so the listener sees the dialog still showing.
                    userManageListener.onMemberManageClick();
                }
                dismiss();
                break;
            case R.id.tv_add_black:
                if (userManageListener != null) {
                    userManageListener.onItemClick(tvAddBlack.getText().toString());
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
        }
    }

    /**
     * onItemClick receives a label string: a fixed resource string for report and kick, or the
     * current text of a toggle row.
     */
    public interface UserManageListener {
        void onItemClick(String string);
        void onMemberManageClick();
    }

}
