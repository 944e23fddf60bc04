/*
 * Lets the user see which phone number is bound to the account and bind a new one. loadData
 * fetches the user's info; its privacy part is written to shared preferences and also sets the
 * status line. Sending an SMS code starts a 60-second countdown on the send button. Binding sends
 * the country code, number and code; on success it sets the stored bind flag, clears the code
 * field and fetches the info again so the status line updates. A country picker started for result
 * replaces the country code shown.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.config.ActivityResultCode;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.CountryCodeInfo;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.UserPrivacy;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.login.activity.SelectCountryCodeActivity;
import os.imlive.floating.vm.UserViewModel;

/**
 * Account and security: shows the bound phone and binds a new one with an SMS code. A
 * successful bind marks the account as bound, which private chat requires.
 */
public class AccountSafeActivity extends BaseActivity {

    /**
     * Shown until the user picks another country; requests send the text of the country code view,
     * not this constant.
     */
    public static final String DEFAULT_COUNTRY_CODE = "+86";

    @BindView(R.id.phone_state_tv)
    public TextView phoneStateTv;
    @BindView(R.id.country_code_tv)
    public TextView countryCodeTv;
    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.sms_code_et)
    public EditText smsCodeEt;
    @BindView(R.id.send_sms_tv)
    public TextView sendSmsTv;

    public UserViewModel userViewModel;
    public CountDownTimer smsTimer;
    /**
     * True while a bind request is in flight, so repeat taps are blocked until its reply arrives.
     */
    public boolean binding;

    @Override
    public int getLayoutID() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // 60 s before another code can be asked for.
        smsTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer can still tick after the views are unbound; in that case it does
                // nothing.
                if (sendSmsTv == null) {
                    return;
                }
                // Integer division shows whole seconds left; for example, 45500 ms shows 45. The
                // button stays disabled for the whole count.
                sendSmsTv.setText(String.format(getString(R.string.sms_countdown), millisUntilFinished / 1000));
                sendSmsTv.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (sendSmsTv == null) {
                    return;
                }
                // The button becomes tappable again only when the count ends.
                sendSmsTv.setText(R.string.resend);
                sendSmsTv.setEnabled(true);
            }
        };
    }

    @Override
    public void initViews() {
        countryCodeTv.setText(DEFAULT_COUNTRY_CODE);
    }

    @Override
    public void loadData() {
        fetchUserInfo();
    }

    private void fetchUserInfo() {
        userViewModel.fetchUserInfo(getMyUid()).observe(this, this::handleUserInfo);
    }

    private void handleUserInfo(BaseResponse<UserInfo> response) {
        // A reply that arrives after unbind is ignored.
        if (phoneStateTv == null) {
            return;
        }
        if (response.succeed()) {
            UserInfo userInfo = response.getData();
            // A null user or null privacy is stored as is and leads to the not-bound text.
            UserPrivacy privacy = userInfo != null ? userInfo.getUserPrivacy() : null;
            // Keeps the stored bind flag in step with the server.
            UserInfoSharedPreferences.setUserPrivacy(privacy);
            if (privacy != null && privacy.isBindPhone() && !TextUtils.isEmpty(privacy.getPhone())) {
                // With a null area code the status shows just the number; otherwise the code and
                // the number are joined by a space.
                String areaCode = privacy.getPhoneAreaCode() != null ? privacy.getPhoneAreaCode() + " " : "";
                phoneStateTv.setText(getString(R.string.account_bound_phone, areaCode + privacy.getPhone()));
            } else {
                phoneStateTv.setText(R.string.account_not_bound);
            }
        } else {
            // On failure the status line keeps whatever it showed before.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void sendSms() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            FloatingApplication.getInstance().showToast(R.string.account_input_phone);
            return;
        }
        // Disabled before the request so a second tap cannot send again; it is re-enabled here on
        // failure, or by the timer's onFinish after a success.
        sendSmsTv.setEnabled(false);
        // As in RealNameActivity, the country code goes first and the phone number second.
        userViewModel.sms(countryCodeTv.getText().toString().trim(), phone, "", "").observe(this, response -> {
            if (sendSmsTv == null) {
                return;
            }
            if (response.succeed()) {
                smsTimer.start();
            } else {
                sendSmsTv.setEnabled(true);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void bindPhone() {
        String phone = phoneEt.getText().toString().trim();
        String smsCode = smsCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            FloatingApplication.getInstance().showToast(R.string.account_input_phone);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            FloatingApplication.getInstance().showToast(R.string.account_input_sms_code);
            return;
        }
        // Checked after validation, so empty fields still show their toast while a request is
        // pending.
        if (binding) {
            return;
        }
        binding = true;
        showDialog();
        // Sent as country code, phone number and SMS code.
        userViewModel.updateNumber(countryCodeTv.getText().toString().trim(), phone, smsCode).observe(this, response -> {
            // Reset before anything else so that a failed bind can be retried.
            binding = false;
            cancelDialog();
            if (response.succeed()) {
                // Set locally at once; the fetch that follows also stores the privacy data from
                // the server.
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, true);
                FloatingApplication.getInstance().showToast(R.string.account_bind_success);
                smsCodeEt.setText("");
                fetchUserInfo();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @OnClick({R.id.back_img, R.id.country_code_tv, R.id.send_sms_tv, R.id.bind_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.country_code_tv) {
            startActivityForResult(new Intent(this, SelectCountryCodeActivity.class),
                    ActivityResultCode.SELECT_COUNTRY_REQUEST);
        } else if (id == R.id.send_sms_tv) {
            sendSms();
        } else if (id == R.id.bind_tv) {
            bindPhone();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no extras, leaves the code unchanged.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == ActivityResultCode.SELECT_COUNTRY_REQUEST) {
            CountryCodeInfo country = (CountryCodeInfo) data.getExtras().get("country");
            if (country != null) {
                // A plus sign is put before the picked country's code, matching the form of the
                // default.
                countryCodeTv.setText("+" + country.getCountryCode());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from touching the button after the activity goes away.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        super.onDestroy();
    }
}
