/*
 * Bottom sheet for a live room's member management, opening one of four list dialogs for the
 * blacklist, admins, kicked users or muted users of the anchor whose uid it holds. The uid comes
 * in through the two-argument constructor, is saved in onSaveInstanceState and is read back in
 * onCreate, so a dialog recreated through the no-argument constructor gets it from the saved
 * state. Each click is first filtered by CommonUtils.isMultipleClicks. It is then mapped by view
 * id to a helper that builds the matching list dialog with anchorUid and shows it on this dialog's
 * child fragment manager.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lib.dialog.window.helper.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.DensityUtil;

/**
 * 用户管理
 */
public class MemberManageDialog extends BaseDialog {

    public FragmentActivity mHost;
    public Unbinder mUnbinder;
    public long anchorUid;
    public MemberManageListener memberManageListener;


    /**
     * The system restores the dialog through this one; anchorUid comes back from the saved state.
     */
    public MemberManageDialog() {
    }

    public MemberManageDialog(FragmentActivity host, long uid) {
        mHost = host;
        anchorUid = uid;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, when anchorUid has already been set by the
        // constructor.
        if (savedInstanceState != null) {
            anchorUid = savedInstanceState.getLong("anchorUid");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("anchorUid", anchorUid);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_member_manage, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        Window window = IntentFactory.createWindow(dialog, rootView, true, true);
        // The size passed after MATCH_PARENT is the screen width divided by 0.9 and truncated to
        // int, so a 1080-pixel-wide screen gives 1200.
        IntentFactory.applyLayout(window, WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / 0.9), Gravity.BOTTOM, 0.0F);
        initView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mUnbinder != null) {
            this.mUnbinder.unbind();
        }
    }

    private void initView() {

    }

    /**
     * All four rows share this handler; the view id picks which list dialog opens, and any other
     * id does nothing.
     */
    @OnClick({R.id.rly_blacklist_list, R.id.rly_admin_list, R.id.rly_kicking_list, R.id.rly_forbid_talk_list})
    public void onViewClick(View view) {
        //防止快速点击控制,防止重复跳转
        if (CommonUtils.isMultipleClicks()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rly_blacklist_list:
                showLiveAnchorBlackListDialog();
                break;
            case R.id.rly_admin_list:
                showLiveAdminListDialog();
                break;
            case R.id.rly_kicking_list:
                showLiveAnchorKickingListDialog();
                break;
            case R.id.rly_forbid_talk_list:
                showLiveAnchorForbidTalkListDialog();
                break;
            default:
                break;
        }

    }


    private void showLiveAdminListDialog() {
        LiveAnchorAdminListDialog dialog = LiveAnchorAdminListDialog.newInstance(anchorUid);
        // showNow commits the fragment transaction at once, so the child dialog is added before
        // this method returns; an empty string is used as its tag.
        dialog.showNow(getChildFragmentManager(), "");
    }

    private void showLiveAnchorBlackListDialog() {
        LiveAnchorBlackListDialog dialog = LiveAnchorBlackListDialog.newInstance(anchorUid);
        dialog.showNow(getChildFragmentManager(), "");
    }

    private void showLiveAnchorKickingListDialog() {
        LiveAnchorKickingListDialog dialog = LiveAnchorKickingListDialog.newInstance(anchorUid);
        dialog.showNow(getChildFragmentManager(), "");
    }

    private void showLiveAnchorForbidTalkListDialog() {
        LiveAnchorForbidTalkListDialog dialog = LiveAnchorForbidTalkListDialog.newInstance(anchorUid);
        dialog.showNow(getChildFragmentManager(), "");
    }

    public void setMemberManageListener(MemberManageListener memberManageListener) {
        this.memberManageListener = memberManageListener;
    }

    public interface MemberManageListener {

    }
}
