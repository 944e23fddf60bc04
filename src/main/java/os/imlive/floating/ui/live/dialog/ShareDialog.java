/*
 * A bottom sheet of four share buttons. newInstance stores the ShareInfo and the anchor uid in the
 * arguments, and onCreate reads them back. onCreateDialog builds the window from dialog_share and
 * binds the buttons. A tap maps the button to a numeric share type, dismisses the sheet and starts
 * CommShareActivity with the type, uid and ShareInfo as extras.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import common.ui.dialog.util.DialogWindowUtils;

import os.imlive.floating.R;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.ui.CommShareActivity;
import os.imlive.floating.ui.widget.dialog.BaseDialog;

public class ShareDialog extends BaseDialog {

    public Unbinder mUnbinder;

    public FragmentActivity mHost;

    public ShareInfo shareInfo;
    public long anchorUid;

    public static ShareDialog newInstance(ShareInfo shareInfo, long anchorUid) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shareInfo", shareInfo);
        bundle.putLong("anchorUid", anchorUid);
        ShareDialog dialog = new ShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Captured before onCreateDialog runs, which uses it as the context for inflating and
        // building the dialog.
        mHost = getActivity();
        // Without arguments, shareInfo stays null and anchorUid stays 0, and both are still passed
        // on to the share screen.
        if (bundle != null) {
            shareInfo = bundle.getParcelable("shareInfo");
            anchorUid = bundle.getLong("anchorUid");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mHost, R.layout.dialog_share, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        // The dialog is built here with the BottomDialog theme. DialogWindowUtils then gives it
        // full width, wrapped height and bottom gravity.
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        DialogWindowUtils.setWindowLayout(DialogWindowUtils.initDialog(dialog, rootView, true, true), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0.0F);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.share_wx_tv, R.id.share_pyq_tv, R.id.share_qq_tv, R.id.share_qz_tv})
    public void onClick(View v) {
        // Each button maps to a fixed type code: wx 1, pyq 2, qq 4, qz 5.
        switch (v.getId()) {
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
        }
    }

    private void goToShare(int type) {
        // Dismissed with state loss allowed, so the call does not fail if the host has already
        // saved its state. The share screen is then launched with the same extra keys for every
        // type.
        dismissAllowingStateLoss();
        Intent intent = new Intent(mHost, CommShareActivity.class);
        intent.putExtra("share_type", type);
        intent.putExtra("anchorUid", anchorUid);
        intent.putExtra("shareInfo", shareInfo);
        startActivity(intent);
    }
}
