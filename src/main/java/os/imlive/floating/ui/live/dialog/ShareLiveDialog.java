/*
 * A share sheet for a live room that also shows an invite reward list. The ShareInfo and anchor
 * uid travel through the arguments. onCreateDialog inflates dialog_share_live, binds the views,
 * sets up the RecyclerView and starts the reward list request, whose result fills the adapter.
 * Share taps notify ShareLiveListener, dismiss and start CommShareActivity. The link button copies
 * the share link to the clipboard, and the invite image opens the invite page in WebViewActivity.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import common.ui.dialog.util.DialogWindowUtils;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.model.InviteRewardRecordInfo;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.ui.CommShareActivity;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.live.adapter.InviteRewardAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.InviteModel;
import os.imlive.floating.vm.LiveViewModel;

public class ShareLiveDialog extends BaseDialog {

    public Unbinder mUnbinder;

    public FragmentActivity mHost;

    public ShareInfo shareInfo;
    public long anchorUid;
    /**
     * Bound in onCreateDialog; initView uses it, so binding must come first.
     */
    @BindView(R.id.rv)
    public RecyclerView rv;
    public InviteModel inviteModel;
    public LiveViewModel liveViewModel;
    public InviteRewardAdapter inviteRewardAdapter;

    public static ShareLiveDialog newInstance(ShareInfo shareInfo, long anchorUid) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shareInfo", shareInfo);
        bundle.putLong("anchorUid", anchorUid);
        ShareLiveDialog dialog = new ShareLiveDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        inviteModel = new ViewModelProvider(this).get(InviteModel.class);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // Captured here because onCreateDialog, which runs later, uses it as the context for the
        // view, the dialog and the adapter.
        mHost = getActivity();
        if (bundle != null) {
            shareInfo = bundle.getParcelable("shareInfo");
            anchorUid = bundle.getLong("anchorUid");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mHost, R.layout.dialog_share_live, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        DialogWindowUtils.setWindowLayout(DialogWindowUtils.initDialog(dialog, rootView, true, true), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0.0F);
        // initView must come before getData so the adapter exists when the response arrives. Both
        // depend on the views bound just above.
        initView();
        getData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.invite_img, R.id.share_wx_tv, R.id.share_pyq_tv, R.id.share_qq_tv, R.id.share_qz_tv, R.id.share_link_tv})
    public void onClick(View v) {
        // The share buttons use the same type codes as ShareDialog: wx 1, pyq 2, qq 4, qz 5.
        switch (v.getId()) {
            case R.id.invite_img:
                // Opens the page from UrlConfig.getINVITE() without dismissing the sheet.
                startActivity(WebViewActivity.newIntent(mHost, UrlConfig.getINVITE()));
                break;
            case R.id.share_wx_tv:
                goToShare(1);
                break;
            case R.id.share_pyq_tv:
                goToShare(2);
                break;
            case R.id.share_qq_tv:
                goToShare(4);
                break;
            case R.id.share_qz_tv:
                goToShare(5);
                break;
            case R.id.share_link_tv:
                // Copying the link keeps the sheet open and does not notify the listener.
                copy(shareInfo.getShareLink());
                break;
        }
    }

    /**
     * 复制分享链接
     */
    private void copy(String shareLink) {
        try {
            // If no clipboard service is returned, the copy is skipped but the toast still shows.
            // Any exception ends the method silently, with no toast.
            ClipboardManager cm = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", shareLink);
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
            }
            FloatingApplication.getInstance().showToast(R.string.link_has_copy);
        } catch (Exception e) {
        }
    }

    private void goToShare(int type) {
        dismissAllowingStateLoss();
        // The listener hears about the share before the share screen starts, and only if one was
        // set.
        if (shareLiveListener != null) {
            shareLiveListener.shareLive();
        }
        // Same extras as ShareDialog, so CommShareActivity receives the type, the uid and the
        // ShareInfo from either sheet.
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", type);
        intent.putExtra("anchorUid", anchorUid);
        intent.putExtra("shareInfo", shareInfo);
        startActivity(intent);
    }

    /**
     * Optional; it stays null unless setShareLiveListener is called, and sharing proceeds either
     * way.
     */
    public ShareLiveListener shareLiveListener;

    public void setShareLiveListener(ShareLiveListener shareLiveListener) {
        this.shareLiveListener = shareLiveListener;
    }

    /**
     * A single callback fired on each share-button tap, but not on copying the link or opening the
     * invite page.
     */
    public interface ShareLiveListener {
        void shareLive();
    }

    /**
     * A vertical linear list on the host context, backed by the adapter that getData fills.
     */
    private void initView() {
        inviteRewardAdapter = new InviteRewardAdapter(mHost);
        rv.setLayoutManager(new LinearLayoutManager(mHost));
        rv.setAdapter(inviteRewardAdapter);
    }

    private void getData() {
        // Observed with the dialog as lifecycle owner, so updates stop once it is destroyed. A
        // successful response with a null list becomes an empty list, so the adapter always gets a
        // list. A failure shows the response message as a toast and leaves the adapter untouched.
        inviteModel.fetchInviteRewardList().observe(this, response -> {
            if (response.succeed()) {
                List<InviteRewardRecordInfo> inviteRewardRecordInfoList = response.getData();
                if (inviteRewardRecordInfoList == null) {
                    inviteRewardRecordInfoList = new ArrayList<>();
                }
                inviteRewardAdapter.setInviteRewardRecordInfoList(inviteRewardRecordInfoList);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
