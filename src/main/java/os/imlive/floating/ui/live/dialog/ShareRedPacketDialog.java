/*
 * A bottom dialog that reads the share info, anchor uid and type from its arguments in
 * onCreateDialog and titles itself by type. It offers four share targets plus copying the link. A
 * share target closes the dialog and hands the share info, anchor uid and a numeric share type to
 * CommShareActivity. Copying puts the share link on the clipboard and leaves the dialog open.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.ui.CommShareActivity;
import os.imlive.floating.ui.widget.dialog.BaseDialog;

/**
 * Shares the lucky red packet invitation: to WeChat, Moments, QQ, QZone or as a copied link. The
 * type says whom it invites (0 users, 1 anchors). Callers may replace the arguments with the type
 * alone; the share info is then empty.
 */
public class ShareRedPacketDialog extends BaseDialog {

    /**
     * Argument keys; share writes its intent extras "shareInfo" and "anchorUid" as literals with
     * the same strings.
     */
    public static final String SHARE_INFO = "shareInfo";
    public static final String ANCHOR_UID = "anchorUid";
    public static final String TYPE = "type";

    /**
     * Not null after onCreateDialog, because an empty ShareInfo replaces a missing one.
     */
    public ShareInfo mShareInfo;
    public long mAnchorUid;
    public int mType;

    public static ShareRedPacketDialog newInstance(ShareInfo shareInfo, long anchorUid, int type) {
        Bundle args = new Bundle();
        args.putParcelable(SHARE_INFO, shareInfo);
        args.putLong(ANCHOR_UID, anchorUid);
        args.putInt(TYPE, type);
        ShareRedPacketDialog dialog = new ShareRedPacketDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: uid 0 and type 0, which selects the
        // user title.
        if (args != null) {
            mShareInfo = args.getParcelable(SHARE_INFO);
            mAnchorUid = args.getLong(ANCHOR_UID);
            mType = args.getInt(TYPE);
        }
        if (mShareInfo == null) {
            mShareInfo = new ShareInfo();
        }
        View view = View.inflate(getActivity(), R.layout.dialog_share_red_packet, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Only type 1 gets the anchor title; any other value, 0 included, gets the user one.
        tvTitle.setText(mType == 1 ? R.string.live_share_red_packet_anchor : R.string.live_share_red_packet_user);
        // Share types passed to CommShareActivity: 1 for WeChat, 2 for Moments, 4 for QQ, 5 for
        // QZone; this dialog never sends 3.
        view.findViewById(R.id.share_wx_tv).setOnClickListener(v -> share(1));
        view.findViewById(R.id.share_pyq_tv).setOnClickListener(v -> share(2));
        view.findViewById(R.id.share_qq_tv).setOnClickListener(v -> share(4));
        view.findViewById(R.id.share_qz_tv).setOnClickListener(v -> share(5));
        view.findViewById(R.id.share_link_tv).setOnClickListener(v -> copyLink());
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private void share(int shareType) {
        // A detached dialog does nothing, and it is not dismissed.
        if (getActivity() == null) {
            return;
        }
        // The dialog closes first and then the share screen starts; the state-loss variant lets
        // the dismiss go through even after the host's state has been saved.
        dismissAllowingStateLoss();
        Intent intent = new Intent(getActivity(), CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("anchorUid", mAnchorUid);
        intent.putExtra("shareInfo", mShareInfo);
        startActivity(intent);
    }

    private void copyLink() {
        // A null or empty link returns silently, with no copy and no toast.
        if (getActivity() == null || TextUtils.isEmpty(mShareInfo.getShareLink())) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The toast shows even when the clipboard service is unavailable and nothing was copied.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("Label", mShareInfo.getShareLink()));
        }
        FloatingApplication.getInstance().showToast(R.string.link_has_copy);
    }
}
