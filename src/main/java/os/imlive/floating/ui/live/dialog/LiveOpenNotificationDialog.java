/*
 * Asks the user to turn on notifications, showing an avatar and one button that leads to the
 * system notification settings. newInstance stores the avatar source under "head", and onCreate
 * reads it back and caches the host activity. onCreateDialog binds the views, sizes the window to
 * 300 by 330 dp, and loads the avatar as a circle with a round placeholder drawable. Clicking the
 * button dismisses the dialog and then opens the settings screen through NotificationUtils.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import common.helper.base.util.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.NotificationUtils;

public class LiveOpenNotificationDialog extends BaseDialog {
    public FragmentActivity mHost;
    public String head;

    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView profileIvAvatar;

    public Unbinder mUnbinder;

    public static LiveOpenNotificationDialog newInstance(String head) {
        Bundle args = new Bundle();
        args.putString("head", head);
        LiveOpenNotificationDialog fragment = new LiveOpenNotificationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHost = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty string, and without arguments head stays null.
            head = bundle.getString("head", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(mHost, R.layout.dialog_live_follow_notice, null);
        mUnbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        Window dialogWindow = IntentFactory.createDialogWindow(dialog, contentView, true, true);
        dialogWindow.setLayout(DensityUtil.dp2px(300), DensityUtil.dp2px(330));

        // The application instance, not the host activity, is passed as the load context.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), head, profileIvAvatar, R.drawable.comm_head_round);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because mUnbinder stays null if onCreateDialog never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.ok_tv})
    public void onViewClicked() {
        // mHost was cached in onCreate, so it is still available after dismissal for the settings
        // call.
        dismissAllowingStateLoss();
        NotificationUtils.gotoNotificationSetting(mHost);
    }
}
