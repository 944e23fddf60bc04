/*
 * Cancels the account after a confirmation. The cancel-account button opens a reused confirmation
 * dialog. Confirming calls logout(), which uses the submitting flag to allow one request at a
 * time, shows a progress dialog and observes miscViewModel.logout(). A success clears the login
 * state through loginViewModel, opens the login screen, drops the application's user info and
 * finishes this page. A failure shows the server's message and leaves the page open.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.login.activity.LoginActivity;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.vm.LoginViewModel;
import os.imlive.floating.vm.MiscViewModel;

/**
 * Account cancellation. After a confirmation the request goes to /logout; once the server accepts
 * it the local session is dropped the same way as signing out, and the login screen opens.
 */
public class LogoutActivity extends BaseActivity {

    public MiscViewModel miscViewModel;
    public LoginViewModel loginViewModel;
    public CommDialog commDialog;
    /**
     * True from the moment the request is sent until its response arrives, so a second
     * confirmation cannot send a second cancellation.
     */
    public boolean submitting;

    @Override
    public int getLayoutID() {
        return R.layout.activity_logout;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }

    private void showConfirmDialog() {
        // Created on the first tap and reused after that, so repeated taps do not build new
        // dialogs.
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            // The dialog is dismissed before the request starts, so only the progress dialog is
            // visible while waiting.
            logout();
        }, R.string.logout_confirm, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    private void logout() {
        if (submitting) {
            return;
        }
        submitting = true;
        showDialog();
        miscViewModel.logout().observe(this, response -> {
            // Cleared before the result is checked, so a failed attempt can be confirmed again.
            submitting = false;
            cancelDialog();
            if (response.succeed()) {
                // The local login state is cleared only after the server has accepted the
                // cancellation, so a refused request leaves the user signed in.
                loginViewModel.logout();
                // The login screen is started before finish(), so a screen is still in front while
                // this one closes.
                startActivity(LoginActivity.newIntent(this));
                FloatingApplication.getInstance().setUserInfo(null);
                finish();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @OnClick({R.id.back_img, R.id.logout_btn})
    public void onViewClicked(View view) {
        // back_img closes the page; logout_btn only opens the confirmation and never sends the
        // request directly.
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.logout_btn) {
            showConfirmDialog();
        }
    }
}
