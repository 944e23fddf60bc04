/*
 * Sets or checks the youth-mode password. initVariables reads the current mode from the extra.
 * initViews picks the title and tip for that mode and keeps the confirm button disabled until
 * exactly four characters are typed. Confirming sends the opposite switch code with the trimmed
 * text to setYouthMode. The server's message is shown in every case; on success the new mode is
 * stored under IS_YOUTH and the page finishes.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.vm.MiscViewModel;

/**
 * Youth-mode password. The "youth" extra is the current state: false sets a 4-digit password and
 * turns youth mode on, true asks for that password and turns it off. The server checks the
 * password; IS_YOUTH follows its answer.
 */
public class YouthSetPasswordActivity extends BaseActivity {

    /**
     * Codes sent to setYouthMode: SWITCH_ON when youth mode is off now, SWITCH_OFF when it is on.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 2;
    /**
     * The confirm button is enabled only at exactly this length: 3 or 5 characters both leave it
     * disabled.
     */
    public static final int PASSWORD_LENGTH = 4;

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.tip_tv)
    public TextView tipTv;
    @BindView(R.id.password_et)
    public EditText passwordEt;
    @BindView(R.id.sure_tv)
    public AppCompatTextView sureTv;

    /**
     * Defaults to false when the extra is missing, so the page then opens in set-password mode.
     */
    public boolean youth;
    public MiscViewModel mMiscViewModel;

    @Override
    public int getLayoutID() {
        return R.layout.activity_youth_set_password;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        youth = getIntent().getBooleanExtra("youth", false);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    public void initViews() {
        titleTv.setText(youth ? R.string.youth_close_password_title : R.string.youth_set_password_title);
        tipTv.setText(youth ? R.string.youth_close_password_tip : R.string.youth_set_password_tip);
        // The field starts empty, so the button starts disabled until the watcher sees four
        // characters.
        sureTv.setEnabled(false);
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting from 4 characters back to 3 disables the
                // button again.
                sureTv.setEnabled(s.length() == PASSWORD_LENGTH);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.back_img, R.id.sure_tv})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.back_img) {
            finish();
        } else if (i == R.id.sure_tv) {
            setYouthMode();
        }
    }

    private void setYouthMode() {
        // The progress dialog stays up until the response arrives, whatever the outcome.
        showDialogWith(R.string.operation_ing);
        // Example: with youth true the call sends SWITCH_OFF (2); with youth false it sends
        // SWITCH_ON (1).
        mMiscViewModel.setYouthMode(youth ? SWITCH_OFF : SWITCH_ON, passwordEt.getText().toString().trim()).observe(this, response -> {
            cancelDialog();
            // The toast shows for both success and failure, using the server's text.
            FloatingApplication.getInstance().showToast(response.getMsg());
            if (response.succeed()) {
                // Stores the inverted state. For example, opened with youth false, a success
                // writes IS_YOUTH true. On failure nothing is stored and the page stays open for
                // another try.
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, !youth);
                finish();
            }
        });
    }
}
