/*
 * Lets the user complete identity verification: a phone number with an SMS code when none is on
 * file, and a name and ID number when those are not on file. Each onResume calls getData, which
 * fetches IdentityInfo through AuthModel and hands it to setContent to choose which inputs, masked
 * values and submit button appear. Text watchers call setButtonEnable, so submit is enabled only
 * when both the phone part and the identity part are satisfied. Sending an SMS first runs a
 * captcha whose validate callback calls sms, and a successful send starts a 60-second countdown on
 * the send button. saveAuthInfo posts the typed or stored values and refetches on success.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import k.d.a.a.a;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.config.ActivityResultCode;
import os.imlive.floating.data.http.param.AuthSaveParam;
import os.imlive.floating.data.model.CountryCodeInfo;
import os.imlive.floating.data.model.IdentityInfo;
import os.imlive.floating.data.model.RealNameInfo;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.login.activity.SelectCountryCodeActivity;
import os.imlive.floating.util.CaptchaConfigurationUtils;
import os.imlive.floating.util.SoftInputUtil;
import os.imlive.floating.vm.AuthModel;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.has_phone_ll)
    public LinearLayout hasPhoneLl;
    @BindView(R.id.country_code_tv)
    public TextView countryCodeTv;
    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.send_sms_tv)
    public AppCompatTextView sendSmsTv;
    @BindView(R.id.sms_code_et)
    public EditText smsCodeEt;
    @BindView(R.id.has_not_phone_ll)
    public LinearLayout hasNotPhoneLl;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.user_id_et)
    public EditText userIdEt;
    @BindView(R.id.user_id_tv)
    public TextView userIdTv;
    @BindView(R.id.submit_tv)
    public AppCompatTextView submitTv;
    @BindView(R.id.content_ll)
    public LinearLayout contentLl;
    /**
     * Latest fetched record; setContent reads its auth status, and realNameInfo is taken from it.
     */
    public IdentityInfo identityInfo;
    /**
     * Set by getData; setContent and saveAuthInfo read its phone number and card fields.
     */
    public RealNameInfo realNameInfo;
    public AuthModel authModel;
    /**
     * Created once in initVariables and restarted by sms after each successful send; cancelled and
     * cleared in onDestroy.
     */
    public CountDownTimer mTimer;
    /**
     * Holds the captcha from the latest send click so onDestroy can destroy it.
     */
    public Captcha captcha;


    @Override
    public int getLayoutID() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        try {
            // Runs for 60 seconds with one tick per second; e.g. millisUntilFinished 42000 shows
            // 42 in the countdown text, and the button stays disabled until onFinish restores the
            // resend label.
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips ticks that arrive after the views have been cleared.
                    if (sendSmsTv == null) {
                        return;
                    }
                    String requestHint = getString(R.string.sms_countdown);
                    sendSmsTv.setText(String.format(requestHint, millisUntilFinished / 1000));
                    sendSmsTv.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    if (sendSmsTv == null) {
                        return;
                    }
                    sendSmsTv.setText(R.string.resend);
                    sendSmsTv.setEnabled(true);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        authModel = new ViewModelProvider(this).get(AuthModel.class);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonEnable();
                String str = sendSmsTv.getText().toString().trim();
                // The button is re-enabled from the phone text only while it shows one of its idle
                // labels, so typing during a countdown cannot enable it early.
                if (str.equals(getString(R.string.resend)) || str.equals(getString(R.string.send_verification_code))) {
                    sendSmsTv.setEnabled(phoneEt.length() > 0);
                }
            }
        });
        // The other three inputs only affect the submit button.
        smsCodeEt.addTextChangedListener(textWatcher);
        nameEt.addTextChangedListener(textWatcher);
        userIdEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return before data is read, since data can be null then.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ActivityResultCode.SELECT_COUNTRY_REQUEST) {
            Bundle bundle = data.getExtras();
            CountryCodeInfo country = (CountryCodeInfo) bundle.get("country");
            // The label text is built from the code of the selected country; sms and saveAuthInfo
            // send that text as the country code.
            countryCodeTv.setText(a.y("+").append(country.getCountryCode()).toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            // Cancelling stops further onTick and onFinish calls once the activity is gone.
            mTimer.cancel();
            mTimer = null;
        }
        if (captcha != null) {
            captcha.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume also refreshes the layout after returning from the country
        // picker, and setContent reapplies all visibility each time.
        getData();
    }

    private void getData() {
        // A failed fetch leaves the earlier record and layout unchanged and only shows the server
        // message.
        authModel.fetchIdentityInfo().observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                identityInfo = baseResponse.getData();
                realNameInfo = identityInfo.getRealNameInfo();
                setContent();
            } else {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    public static String getExtContent(String str, int type) {
        // type 0 keeps the first and the last two characters, any other type keeps only the last one
        if (TextUtils.isEmpty(str)) {
            // Null or empty input yields an empty string, not an exception.
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int bit = str.length();
        if (type == 0) {
            // Example: "12345678" with type 0 gives "1***78"; type 0 reads charAt(bit - 2), so the
            // input needs at least two characters. Type 1 on "abc" gives "*c".
            sb.append(str.charAt(0)).append("***").append(str.charAt(bit - 2)).append(str.charAt(bit - 1));
        } else {
            sb.append("*").append(str.charAt(bit - 1));
        }
        return sb.toString();
    }

    private void saveAuthInfo() {
        showDialogWith(R.string.operation_ing);
        AuthSaveParam param = new AuthSaveParam();
        // Phone fields are filled only while the no-phone inputs are shown; otherwise they stay
        // unset in the param.
        if (hasNotPhoneLl.getVisibility() == View.VISIBLE) {
            param.setPhoneNum(phoneEt.getText().toString().trim());
            param.setSmsCode(smsCodeEt.getText().toString().trim());
            param.setContryCode(countryCodeTv.getText().toString().trim());
        }
        // Typed card values are sent when either stored field is empty; when both are stored, the
        // stored ones are resent, matching the read-only display chosen in setContent.
        if (TextUtils.isEmpty(realNameInfo.getIdentityCardName()) || TextUtils.isEmpty(realNameInfo.getIdentityCardNum())) {
            param.setCardNum(userIdEt.getText().toString().trim());
            param.setCardName(nameEt.getText().toString().trim());
        } else {
            param.setCardNum(realNameInfo.getIdentityCardNum());
            param.setCardName(realNameInfo.getIdentityCardName());
        }
        // The progress dialog from showDialogWith is closed on both outcomes; success refetches so
        // setContent shows or hides submit from the new auth status.
        authModel.saveIdentityInfo(param).observe(this, baseResponse -> {
            cancelDialog();
            if (baseResponse.succeed()) {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                getData();
            } else {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    private void setButtonEnable() {
        boolean phoneEnable = false;
        boolean nameEnable = false;
        // The phone part counts as done when a number is already on file (hasPhoneLl visible) or
        // when both the phone and the code are typed.
        if (hasPhoneLl.getVisibility() == View.VISIBLE || (!TextUtils.isEmpty(phoneEt.getText().toString()) && !TextUtils.isEmpty(smsCodeEt.getText().toString()))) {
            phoneEnable = true;
        }
        // The identity part counts as done when both masked text views are shown or when both name
        // and ID are typed; e.g. a phone on file with only a name typed leaves submit disabled.
        if ((userIdTv.getVisibility() == View.VISIBLE && nameTv.getVisibility() == View.VISIBLE) || (!TextUtils.isEmpty(nameEt.getText().toString()) && !TextUtils.isEmpty(userIdEt.getText().toString()))) {
            nameEnable = true;
        }
        submitTv.setEnabled(nameEnable &&phoneEnable);
    }

    /**
     * Shared by the code, name and ID inputs; each edit rechecks the submit button.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonEnable();
        }
    };

    private void setContent() {
        // Nothing changes until a record has arrived.
        if (realNameInfo == null) {
            return;
        }
        contentLl.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(realNameInfo.getNumber())) {
            hasNotPhoneLl.setVisibility(View.VISIBLE);
            hasPhoneLl.setVisibility(View.GONE);
        } else {
            hasNotPhoneLl.setVisibility(View.GONE);
            hasPhoneLl.setVisibility(View.VISIBLE);
            // The phone number is shown masked with type 0, so only its first and last two
            // characters remain.
            phoneTv.setText(getExtContent(realNameInfo.getNumber(), 0));
        }
        if (!TextUtils.isEmpty(realNameInfo.getIdentityCardName()) && !TextUtils.isEmpty(realNameInfo.getIdentityCardNum())) {
            userIdEt.setVisibility(View.GONE);
            userIdTv.setVisibility(View.VISIBLE);
            nameEt.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            userIdTv.setText(getExtContent(realNameInfo.getIdentityCardNum(), 0));
            // The ID number keeps its first and last two characters, while the name (type 1) keeps
            // only its last one.
            nameTv.setText(getExtContent(realNameInfo.getIdentityCardName(), 1));
        } else {
            userIdEt.setVisibility(View.VISIBLE);
            userIdTv.setVisibility(View.GONE);
            nameEt.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
        }
        // Submit shows only while auth status is 0; any other value hides it.
        submitTv.setVisibility(identityInfo.getAuthStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.country_code_tv, R.id.submit_tv, R.id.back_img, R.id.send_sms_tv, R.id.content_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.country_code_tv:
                Intent countryCodeIntent = new Intent(this, SelectCountryCodeActivity.class);
                startActivityForResult(countryCodeIntent, ActivityResultCode.SELECT_COUNTRY_REQUEST);
                break;
            case R.id.submit_tv:
                saveAuthInfo();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.send_sms_tv:
                // Each click builds a new captcha through CaptchaConfigurationUtils and replaces
                // the stored one.
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this, new CaptchaListener() {
                    @Override
                    public void onReady() {

                    }

                    @Override
                    public void onValidate(String s, final String s1, String s2) {
                        // Only a non-empty second argument triggers the SMS request, and that
                        // value is passed to sms.
                        if (!TextUtils.isEmpty(s1)) {
                            if (phoneEt != null) {
                                // Posting with no delay queues sms on phoneEt's UI-thread handler,
                                // so it runs on the main thread after this callback returns.
                                phoneEt.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sms(s1);
                                    }
                                }, 0);
                            }
                        }
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {

                    }

                    @Override
                    public void onError(int error, String msg) {

                    }
                });
                break;
            case R.id.content_ll:
                // Tapping the content area hides the soft keyboard.
                SoftInputUtil.hide(this, phoneEt);
                break;
        }
    }

    private void sms(String s) {
        // Sends the country code label and the phone text as typed, with the captcha value last.
        authModel.sms(countryCodeTv.getText().toString().trim(), phoneEt.getText().toString().trim(), "", s).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                cancelDialog();
                // The countdown starts only after the server accepts the request; a failure leaves
                // the button as it was and shows the message.
                mTimer.start();
            } else {
                cancelDialog();
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }
}
