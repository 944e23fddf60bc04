/*
 * Shows a bottom-anchored dialog of moderation actions an admin can take on a user, and reports
 * the chosen action to a listener as the row's label text. The creating code passes a
 * ManagePowerInfo, which decides which rows show, and a ManageStatusInfo, which decides whether
 * each toggle row reads as apply or undo. onCreateDialog inflates the layout, binds the views
 * through ButterKnife, then calls initView to apply both infos, and onDestroyView releases the
 * bindings. Clicks other than cancel do nothing unless a listener was set through
 * setUserManageListener first.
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
 * 管理员操作用户弹窗
 */
public class AdminManageUserDialog extends BaseDialog {

    @BindView(R.id.tv_forbid_talk)
    public AppCompatTextView tvForbidTalk;
    @BindView(R.id.line_forbid_talk)
    public View lineForbidTalk;
    @BindView(R.id.tv_kicked_out)
    public AppCompatTextView tvKickedOut;
    @BindView(R.id.tv_add_black)
    public AppCompatTextView tvAddBlack;

    @BindView(R.id.line_kicked_out)
    public View lineKickedOut;

    public FragmentActivity mHost;
    /**
     * Decides row visibility in initView; when null, each row keeps the visibility set in the
     * layout.
     */
    public ManagePowerInfo managePowerInfo;
    /**
     * Decides the toggle labels in initView; when null, the layout's own text stays, and clicks
     * then report that text.
     */
    public ManageStatusInfo manageStatusInfo;

    public UserManageListener userManageListener;
    public Unbinder mUnbinder;

    /**
     * The system restores the dialog through this one, with neither info.
     */
    public AdminManageUserDialog() {
    }

    public AdminManageUserDialog(FragmentActivity activity, ManagePowerInfo powerInfo, ManageStatusInfo statusInfo) {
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
        View view = View.inflate(getActivity(), R.layout.dialog_admin_manage_user, null);
        // Binding must come before initView, because initView writes to the bound view fields; the
        // returned Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Width is the screen width less DensityUtil.dp2px2(20); on a 1080-pixel screen where that
        // call returns 60, the window is 1020 pixels wide, and height follows the content.
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initView();
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if onCreateDialog never bound anything; calling unbind twice on the same
        // binding throws IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initView() {
        // Each action row and its divider share one flag, so hiding a row hides its divider too.
        if (managePowerInfo != null) {
            tvKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            lineKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            tvForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
            lineForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
        }
        if (manageStatusInfo != null) {
            // The label doubles as the action key, because onViewClick passes this text on: a
            // muted user yields the cancel_forbid_talk string and any other user the forbid_talk
            // string.
            tvForbidTalk.setText(manageStatusInfo.isForbidTalk() ? R.string.cancel_forbid_talk : R.string.forbid_talk);
            tvAddBlack.setText(manageStatusInfo.isBlack() ? R.string.remove_black : R.string.add_black);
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
     * Action clicks leave the dialog open and only tv_cancel dismisses it, so the listener must
     * dismiss it when it wants the dialog closed.
     */
    @OnClick({R.id.tv_forbid_talk, R.id.tv_kicked_out, R.id.tv_add_black, R.id.tv_cancel, R.id.tv_report})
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

    public interface UserManageListener {
        void onItemClick(String string);
    }

}
