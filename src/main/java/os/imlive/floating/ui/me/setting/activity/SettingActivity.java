/*
 * Runs the settings screen, where each row opens another settings page, a switch, a dialog or the
 * cache cleaner. Both switches start from stored preferences and default to on. Flipping the
 * location switch sends the change through UserViewModel and stores it only when a response
 * arrives. Flipping the message switch stores the flag at once. One lazily created CommDialog is
 * shared by the notification prompt, the cache-clear confirmation and the sign-out confirmation.
 * onResume refreshes the account protection badge each time the screen comes back into view.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.param.UpdatePrivacyParam;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.data.repository.UserAppConfigSharedPreferences;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.login.activity.LoginActivity;
import os.imlive.floating.ui.widget.SlideSwitch;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.CacheUtil;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.NotificationUtils;
import os.imlive.floating.vm.LoginViewModel;
import os.imlive.floating.vm.MiscViewModel;
import os.imlive.floating.vm.UserViewModel;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {
    @BindView(R.id.switch_message)
    public SlideSwitch switchMessage;
    @BindView(R.id.switch_location)
    public SlideSwitch switchLocation;
    @BindView(R.id.account_state_img)
    public AppCompatImageView accountStateImg;
    @BindView(R.id.cache_num_tv)
    public AppCompatTextView cacheNumTv;
    @BindView(R.id.account_tv)
    public AppCompatTextView accountTv;

    /**
     * Created by whichever of the three dialogs is shown first and reused after that; each
     * showDialogComm call sets new text and a new confirm action on the same instance.
     */
    public CommDialog commDialog;
    public LoginViewModel loginViewModel;
    public MiscViewModel miscViewModel;
    public UserViewModel userViewModel;

    @Override
    public int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Each ViewModel is scoped to this activity, so the same instances are returned after a
        // configuration change.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews() {
        // Location state is read from user info and message state from user app config; both read
        // as on when nothing has been stored yet.
        switchLocation.setState(UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, true));
        switchMessage.setState(UserAppConfigSharedPreferences.getAppInfoBoolean(this,
                UserAppConfigSharedPreferences.MESSAGE_NOTICE, true));
        // Turning messages on stores the flag and then calls showOpenMessageNoticeDialog. That
        // call still returns early if system notifications are already enabled or the prompt
        // already ran today. Turning messages off only stores the flag.
        switchMessage.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                UserAppConfigSharedPreferences.setAppInfoBoolean(SettingActivity.this,
                        UserAppConfigSharedPreferences.MESSAGE_NOTICE, true);
                showOpenMessageNoticeDialog();
            }

            @Override
            public void close() {
                UserAppConfigSharedPreferences.setAppInfoBoolean(SettingActivity.this,
                        UserAppConfigSharedPreferences.MESSAGE_NOTICE, false);
            }
        });

        // This listener does not write the preference itself; locationOperation writes it once the
        // server request answers.
        switchLocation.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                locationOperation(true);
            }

            @Override
            public void close() {
                locationOperation(false);
            }
        });

        // Runs on every entry to the screen, subject to the checks at the top of
        // showOpenMessageNoticeDialog.
        showOpenMessageNoticeDialog();
        changeTitle();
    }

    @Override
    public void loadData() {
        // Shows the size string CacheUtil formats; showClearCacheDialog refreshes the same view
        // after clearing.
        String cacheSize = CacheUtil.getCacheSize(getApplicationContext());
        cacheNumTv.setText(cacheSize);
    }

    @OnLongClick(R.id.tvTitle)
    public void onViewLongClicked(View view) {
        view.getId();
    }

    private void changeTitle() {
    }

    /**
     * 切换位置状态
     */
    private void locationOperation(boolean isLocation) {
        // Sends the new flag through updatePrivacy and stores isLocation under SHOW_LOCATION on
        // each value the returned LiveData emits. The response is not inspected, and nothing is
        // stored if no value is ever emitted. Because this activity is the lifecycle owner,
        // delivery stops once it is destroyed.
        UpdatePrivacyParam param = new UpdatePrivacyParam();
        param.setShowLocation(isLocation);
        userViewModel.updatePrivacy(param)
                .observe(this, response -> UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, isLocation));
    }

    /**
     * 清理缓存弹框
     */
    private void showClearCacheDialog() {
        // The confirm action below calls commDialog.dismiss, so the field must be set before
        // showDialogComm runs.
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(v -> {
            // Location preferences are kept across the cache clear
            boolean allowLocation = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.ALLOW_LOCATION, false);
            boolean showLocation = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, false);
            boolean openLocationDialog = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, false);

            // The three reads above must come before clearCache, and the writes below put the
            // values back. The reads default to false, so a key that was never set is written back
            // as false. For example, SHOW_LOCATION unset before the clear becomes false
            // afterwards, while initViews would have read it as true.
            CacheUtil.clearCache(getApplicationContext());
            // The size is read again rather than assumed to be zero, so the view shows whatever
            // clearCache left behind.
            String cacheSize = CacheUtil.getCacheSize(getApplicationContext());
            cacheNumTv.setText(cacheSize);
            FloatingApplication.getInstance().showToast(R.string.clear_cache_success);

            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.ALLOW_LOCATION, allowLocation);
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, showLocation);
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, openLocationDialog);

            commDialog.dismiss();
        }, R.string.clear_cache_confirm, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    /**
     * 提示打开消息通知权限
     */
    private void showOpenMessageNoticeDialog() {
        // No prompt is shown when the system already allows notifications for this app.
        if (NotificationUtils.isNotificationEnabled(this))
            return;

        // NOTICE_TIME holds the date string of the last prompt, and the empty default means it has
        // never run. If the value is non-blank and DateUtil.isToday matches it against the current
        // date, the prompt is skipped.
        String noticeTime = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.NOTICE_TIME, "");
        if (!StringUtils.isBlank(noticeTime) && DateUtil.isToday(DateUtil.getCurrentDate(), noticeTime)) {
            return;
        }

        // The date is saved before the dialog appears, so tapping cancel still counts as today's
        // prompt.
        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.NOTICE_TIME, DateUtil.getCurrentDate());
        if (commDialog == null)
            commDialog = new CommDialog(this);

        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            // The dialog is closed before the system notification settings are opened.
            NotificationUtils.gotoNotificationSetting(this);
        }, R.string.open_message_notice_tip, null, R.string.cancel, R.string.go_setting, R.string.allow_app_notice);
    }

    @OnClick({R.id.back_img, R.id.account_ll, R.id.youth_tv, R.id.blacklist_tv, R.id.feedback_tv, R.id.about_us_tv,
            R.id.sign_out_btn, R.id.logout_tv, R.id.privacy_tv, R.id.clear_cache_ll})
    public void onViewClicked(View view) {

        int i = view.getId();
        if (i == R.id.back_img) {
            finish();
        } else if (i == R.id.account_ll) {
            startActivity(new Intent(this, AccountSafeActivity.class));
        } else if (i == R.id.youth_tv) {
            startActivity(new Intent(this, YouthModeMainActivity.class));
        } else if (i == R.id.blacklist_tv) {
            startActivity(new Intent(this, BlacklistActivity.class));
        } else if (i == R.id.feedback_tv) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (i == R.id.about_us_tv) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (i == R.id.sign_out_btn) {
            showSignOutDialog();
        } else if (i == R.id.logout_tv) {
            startActivity(new Intent(this, LogoutActivity.class));
        } else if (i == R.id.privacy_tv) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (i == R.id.clear_cache_ll) {
            // The confirmation is offered only when CacheUtil reports a non-zero numeric size; at
            // 0 the method shows a toast and returns.
            if (CacheUtil.getCacheSizeNum(getApplicationContext()) == 0) {
                FloatingApplication.getInstance().showToast(R.string.cache_is_zero);
                return;
            }
            showClearCacheDialog();
        }
    }

    /**
     * 退出账号弹框
     */
    private void showSignOutDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(v -> {
            // The steps run in order: close the dialog, log out through the view model, open the
            // login screen, clear the application-wide user info, then finish this activity so it
            // is removed from the back stack.
            commDialog.dismiss();
            loginViewModel.logout();
            startActivity(LoginActivity.newIntent(SettingActivity.this));
            FloatingApplication.getInstance().setUserInfo(null);
            finish();
        }, R.string.sign_out_confirm, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    public void setPhoneState() {
        // BIND_PHONE is read again on every onResume, so the badge is current after returning from
        // AccountSafeActivity. True shows the green protected state; false or unset shows the red
        // unprotected state.
        boolean bindPhone = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, false);
        if (bindPhone) {
            accountStateImg.setImageResource(R.drawable.icon_account_safe_12);
            accountTv.setText(R.string.has_protect);
            accountTv.setTextColor(getResources().getColor(R.color.account_safe_green));
        } else {
            accountStateImg.setImageResource(R.drawable.icon_account_not_safe_12);
            accountTv.setText(R.string.un_protect);
            accountTv.setTextColor(getResources().getColor(R.color.app_warn_color_red));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setPhoneState();
    }
}
