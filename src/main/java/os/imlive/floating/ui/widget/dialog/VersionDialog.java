/*
 * Shows an update prompt whose view is inflated once in the constructor and filled again on each
 * showVersionDialog call with the tips text and, for a forced update, a hidden cancel button and
 * back-key and outside-touch dismissal switched off. update() reads the VersionInfo stored by that
 * call, so the update button does nothing until showVersionDialog has run with a non-null info.
 * Tapping update hands the download URL to another activity, and closes the prompt unless the
 * update is forced.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.VersionInfo;

/**
 * Update prompt for a VersionInfo from /version: its tips and an update button that opens the
 * download URL. A forced update can be neither cancelled nor dismissed.
 */
public class VersionDialog extends Dialog {
    /**
     * Inflated with a null parent, so its size comes from window.setLayout in showVersionDialog
     * rather than from the layout's root params.
     */
    public View view;
    public TextView tipsTv;
    public TextView updateTv;
    public TextView cancelTv;
    /**
     * The info last passed to showVersionDialog; null until then, and replaced by each later call,
     * which changes what the already-set update listener does.
     */
    public VersionInfo mVersionInfo;

    public VersionDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        tipsTv = view.findViewById(R.id.version_tips_tv);
        updateTv = view.findViewById(R.id.update_tv);
        cancelTv = view.findViewById(R.id.cancel_tv);
        updateTv.setOnClickListener(v -> update());
        cancelTv.setOnClickListener(v -> dismiss());
    }

    public void showVersionDialog(VersionInfo info) {
        if (info == null) {
            return;
        }
        mVersionInfo = info;
        tipsTv.setText(TextUtils.isEmpty(info.getUpdateTips()) ? "" : info.getUpdateTips());
        // With a forced update the hidden cancel button and both cancel flags set to false leave
        // none of the dialog's own controls able to close it, since update() skips dismiss as
        // well.
        cancelTv.setVisibility(info.isForce() ? View.GONE : View.VISIBLE);
        setCancelable(!info.isForce());
        setCanceledOnTouchOutside(!info.isForce());

        // Without a window the fields above are already updated but the prompt is not shown.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        window.setAttributes(lp);
        show();
    }

    /**
     * The download opens in the browser. An optional update closes the prompt; a forced one
     * keeps it up.
     */
    private void update() {
        if (mVersionInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mVersionInfo.getDownloadUrl())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mVersionInfo.getDownloadUrl()));
                // NEW_TASK lets startActivity work even when the dialog's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                FloatingApplication.getInstance().showToast(mVersionInfo.getDownloadUrl());
            }
        }
        // Reached whether or not a URL was present, so an optional update with an empty URL still
        // just closes the prompt.
        if (!mVersionInfo.isForce()) {
            dismiss();
        }
    }
}
