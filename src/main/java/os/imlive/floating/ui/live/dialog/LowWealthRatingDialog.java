/*
 * Centred notice whose text comes from the caller-supplied title. It offers three actions: close,
 * open the anchor's guard list, or open the VIP page, and each one dismisses the notice.
 * newInstance stores the anchor id and title in the arguments, and onCreate reads them back, so
 * the values survive fragment recreation.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import common.helper.dialog.window.DialogWindowHelper;

import os.imlive.floating.R;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.MobAgent;

/**
 * 主播设置了财富等级门槛
 */
public class LowWealthRatingDialog extends BaseDialog {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String TITLE = "title";

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_guard)
    public ImageView ivGuard;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_content_level_limit)
    public TextView tvContentLevelLimit;
    @BindView(R.id.ll_guard_and_vip)
    public LinearLayout llGuardAndVip;
    @BindView(R.id.tv_content_vip_open)
    public TextView tvContentVipOpen;

    public Unbinder mUnbinder;

    public long anchorUuid;
    public String title;

    /**
     * Creates the dialog with its values in the arguments, which are restored if the fragment is
     * recreated.
     */
    public static LowWealthRatingDialog newInstance(long anchorUuid, String title) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putString(TITLE, title);
        LowWealthRatingDialog fragment = new LowWealthRatingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            title = bundle.getString(TITLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_low_wealth_rating, null);
        mUnbinder = ButterKnife.bind(this, view);
        // Uses the BottomDialog theme, but the layout below centres the window and wraps it to its
        // content.
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        Dialog activity = dialog;
        Window window = DialogWindowHelper.setupDialogWindow(activity, view, true, true);
        DialogWindowHelper.setWindowLayout(window, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0f);
        initViews();
        return dialog;
    }

    private void initViews() {
        // The title text goes into the level-limit line; tvTitle keeps its layout text.
        tvContentLevelLimit.setText(title);
    }

    @OnClick({R.id.iv_close, R.id.iv_guard, R.id.iv_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_guard:
                GuardListDialog fragment = GuardListDialog.newInstance(anchorUuid, false);
                // The host is captured now because this dialog is dismissed below, and after
                // detaching, getActivity would return null when the guard list reports a profile
                // later.
                FragmentActivity host = getActivity();
                fragment.setGuardListListener(profile -> {
                    // The profile is forwarded only when the host is a LivePlayActivity with a
                    // live fragment; otherwise the pick is ignored.
                    if (host instanceof LivePlayActivity){
                        LivePlayActivity livePlayActivity = (LivePlayActivity) host;
                        if (livePlayActivity.getFragment()!=null){
                            livePlayActivity.getFragment().showProfileDialog(profile);
                        }
                    }
                });
                // Shown on the activity's fragment manager rather than a child manager, so it
                // stays up after this dialog is dismissed.
                fragment.show(getActivity().getSupportFragmentManager(), "liveTaskDialog");
                MobAgent.pushClickConversationGuard(getActivity());
                dismiss();
                break;
            case R.id.iv_vip:
                // Opens the VIP page as a new activity, logs the tap, and closes this notice.
                startActivity(new Intent(getActivity(), VipActivity.class));
                MobAgent.pushClickConversationVip(getActivity());
                dismiss();
                break;
        }
    }
}
