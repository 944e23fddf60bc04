/*
 * Shows a dialog fragment whose view is built in code: a dark translucent rounded box with a
 * spinner and an optional message. Callers pass newArgs(msg) to setArguments before showing.
 * onCreateDialog makes the window frameless and undimmed, and onCreateView reads the message from
 * the arguments and hides the text when there is none.
 */
package os.imlive.floating.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import os.imlive.floating.util.DensityUtil;

/**
 * Small centred spinner with a message, shown while a request runs. The message comes from the
 * arguments built by {@link #newArgs(String)}.
 */
public class LoadingDialog extends DialogFragment {

    public static final String ARG_MSG = "msg";

    /**
     * Whether a tap outside closes the dialog. Read when the dialog is created.
     */
    public boolean mCancelable = true;

    public TextView mMsgTv;

    public static Bundle newArgs(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MSG, msg);
        return bundle;
    }

    /**
     * Takes effect only if called before onCreateDialog, that is before the dialog is shown; after
     * that the dialog keeps its earlier setting.
     */
    public void enableCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This covers only touches outside; the back key follows the fragment's own cancelable
        // setting, which this class does not change.
        dialog.setCanceledOnTouchOutside(mCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent window background lets the box's rounded corners show, and zero dim
            // leaves the screen behind unshaded.
            window.setDimAmount(0f);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp2px(16);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(DensityUtil.dp2px(100));
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC makes the box about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dp2px(8));
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        int size = DensityUtil.dp2px(36);
        root.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        mMsgTv = new TextView(inflater.getContext());
        mMsgTv.setTextColor(Color.WHITE);
        mMsgTv.setTextSize(13);
        mMsgTv.setGravity(Gravity.CENTER);
        String msg = getArguments() != null ? getArguments().getString(ARG_MSG) : null;
        mMsgTv.setText(msg);
        // A null or empty message hides the text with GONE, so its 10dp top margin goes too and
        // the box holds the spinner alone.
        mMsgTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = DensityUtil.dp2px(10);
        root.addView(mMsgTv, msgParams);
        return root;
    }
}
