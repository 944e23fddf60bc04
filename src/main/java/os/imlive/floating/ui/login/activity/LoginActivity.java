/*
 * Collects the sign-in input, starts one of four sign-in paths, and reacts to their outcome
 * through the login state LiveData that LoginViewModel delivers to onLoginState. The SMS path runs
 * the captcha, then sms, then a 60 s resend countdown, then smsLogin; carrier sign-in runs
 * prefetchMobileNumber, then onePass. WeChat answers through an EventBus event, and QQ answers
 * through onActivityResult and onAuthBackActivity. Each sign-in request opens the loading dialog,
 * which is closed from onLoginState or from the failing callback. A NEED_REGISTER state chains a
 * random nick name, a random head and register, each step waiting for the previous reply.
 */
package os.imlive.floating.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.config.ActivityResultCode;
import os.imlive.floating.config.AppConfig;
import os.imlive.floating.data.http.response.LoginResponse;
import os.imlive.floating.data.model.AuthInfo;
import os.imlive.floating.data.model.CountryCodeInfo;
import os.imlive.floating.data.model.Gender;
import os.imlive.floating.data.model.LogoutInfo;
import os.imlive.floating.data.model.MessageEvent;
import os.imlive.floating.data.model.RegisterToken;
import os.imlive.floating.data.model.ThirdPartRegisterInfo;
import os.imlive.floating.data.model.UserSetInfo;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.share.ShareOperationInterface;
import os.imlive.floating.share.TencentQq;
import os.imlive.floating.ui.MainActivity;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.ForbidDialog;
import os.imlive.floating.util.CaptchaConfigurationUtils;
import os.imlive.floating.vm.LoginViewModel;
import os.imlive.floating.wxapi.WXEntryActivity;

/**
 * Sign-in screen: phone number and SMS code (sent after the captcha), or carrier one-click, WeChat
 * or QQ sign-in. LoginViewModel reports each attempt through its login state: a signed-in user
 * goes on to MainActivity, and an account the server still needs is registered with a random nick
 * name and head. A LogoutInfo passed in says why the user was signed out and is shown first.
 */
public class LoginActivity extends BaseActivity implements ShareOperationInterface {

    /**
     * The QQ SDK's request code for its sign-in result.
     */
    public static final int REQUEST_QQ_LOGIN = 11101;

    @BindView(R.id.country_code_tv)
    public TextView countryCodeTv;
    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.sms_code_et)
    public EditText smsCodeEt;
    @BindView(R.id.send_sms_tv)
    public AppCompatTextView sendSmsTv;
    @BindView(R.id.login_tv)
    public AppCompatTextView loginTv;

    public LoginViewModel mLoginViewModel;
    public LogoutInfo mLogoutInfo;
    /**
     * Drives the resend countdown on sendSmsTv. It is started only after the server accepts an SMS
     * request, and it is cancelled and dropped in onDestroy.
     */
    public CountDownTimer mTimer;
    /**
     * Kept from the last send tap so that onDestroy can destroy it.
     */
    public Captcha captcha;
    /**
     * Created on the first QQ tap and then reused; onActivityResult needs its listener to pass on
     * the QQ result.
     */
    public TencentQq tencentQq;
    public CommDialog commDialog;
    /**
     * Dialling code without the plus sign, as sent to the server.
     */
    public String countryCode = "86";
    /**
     * inviteCode goes only to register, while inviteRedpackCode goes with every sign-in request as
     * well.
     */
    public String inviteCode;
    public String inviteRedpackCode;

    /**
     * Clears the task, so the screens of the signed-out session are gone.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK makes this screen the only one in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent newIntent(Context context, LogoutInfo info) {
        Intent intent = newIntent(context);
        // Read back under the same key in initVariables.
        intent.putExtra("logoutInfo", info);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Null when the screen is started by the one-argument newIntent; showLogoutInfo then does
        // nothing.
        mLogoutInfo = (LogoutInfo) getIntent().getSerializableExtra("logoutInfo");
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Observing with this activity as owner delivers states only while it is active, and stops
        // at destroy.
        mLoginViewModel.getLoginState().observe(this, this::onLoginState);
        // The codes stored by the splash screen from an invite link or the clipboard.
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
        // With GET_DATA set, the invite code from the web link wins; otherwise the stored
        // INVITE_CODE is used, which may be empty.
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.GET_DATA, false)) {
            inviteCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, "");
        } else {
            inviteCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.INVITE_CODE, "");
        }
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (sendSmsTv == null) {
                    return;
                }
                // Whole seconds remaining are shown: 59400 ms left shows 59. The button stays
                // disabled for the full 60 s.
                sendSmsTv.setText(String.format(getString(R.string.sms_countdown), millisUntilFinished / 1000));
                sendSmsTv.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (sendSmsTv == null) {
                    return;
                }
                sendSmsTv.setText(R.string.resend);
                // After the countdown, the button comes back only if a number has been typed.
                sendSmsTv.setEnabled(phoneEt.length() > 0);
            }
        };
        // Needed for the WeChat result in onEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        countryCodeTv.setText("+" + countryCode);
        // Both buttons start disabled and are enabled by the text watchers.
        sendSmsTv.setEnabled(false);
        loginTv.setEnabled(false);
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
                // Typing during the countdown must not enable the button early.
                String str = sendSmsTv.getText().toString().trim();
                // Only the idle labels mean that no countdown is running. During the countdown the
                // label shows seconds, so the button is left alone.
                if (str.equals(getString(R.string.resend)) || str.equals(getString(R.string.send_verification_code))) {
                    sendSmsTv.setEnabled(phoneEt.length() > 0);
                }
            }
        });
        smsCodeEt.addTextChangedListener(new TextWatcher() {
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
        });
    }

    @Override
    public void loadData() {
        showLogoutInfo();
    }

    private void setButtonEnable() {
        // Sign-in needs both a number and a code; their content is not checked here.
        loginTv.setEnabled(phoneEt.length() > 0 && smsCodeEt.length() > 0);
    }

    /**
     * A kick shows its text; a closed or banned account shows the ban details.
     */
    private void showLogoutInfo() {
        if (mLogoutInfo == null) {
            return;
        }
        // KICK shows its message in a one-button dialog that is reused across calls. Any other
        // non-null type goes to ForbidDialog, and a null type shows nothing.
        if (LogoutInfo.Type.KICK.name().equals(mLogoutInfo.getType())) {
            if (commDialog == null) {
                commDialog = new CommDialog(this);
            }
            commDialog.showOneButtonDialog(mLogoutInfo.getContent(), R.string.know, R.string.remind, v -> commDialog.dismiss());
        } else if (mLogoutInfo.getType() != null) {
            new ForbidDialog(this).showForbidDialog(mLogoutInfo);
        }
    }

    @OnClick({R.id.country_code_tv, R.id.send_sms_tv, R.id.login_tv, R.id.quick_login_tv, R.id.wechat_login_tv, R.id.qq_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.country_code_tv:
                // The chosen country comes back in onActivityResult.
                startActivityForResult(new Intent(this, SelectCountryCodeActivity.class), ActivityResultCode.SELECT_COUNTRY_REQUEST);
                break;
            case R.id.send_sms_tv:
                // With no number typed, the tap does nothing and no captcha is started.
                if (phoneEt.length() == 0) {
                    return;
                }
                // The SMS is requested only once the captcha has validated.
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this, new CaptchaListener() {
                    @Override
                    public void onReady() {

                    }

                    @Override
                    public void onValidate(String s, String validate, String s2) {
                        if (!TextUtils.isEmpty(validate) && phoneEt != null) {
                            // Posting to phoneEt runs sms on the main thread; an empty validate
                            // string starts no SMS.
                            phoneEt.post(() -> sms(validate));
                        }
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {

                    }

                    @Override
                    public void onError(int error, String msg) {
                        FloatingApplication.getInstance().showToast(msg);
                    }
                });
                break;
            case R.id.login_tv:
                // The dialog opened here is closed by onLoginState when the view model reports
                // back.
                showDialog();
                mLoginViewModel.smsLogin(this, countryCode, phoneEt.getText().toString().trim(),
                        smsCodeEt.getText().toString().trim(), inviteRedpackCode);
                break;
            case R.id.quick_login_tv:
                quickLogin();
                break;
            case R.id.wechat_login_tv:
                wxLogin();
                break;
            case R.id.qq_login_tv:
                if (tencentQq == null) {
                    tencentQq = new TencentQq(this, this);
                }
                tencentQq.start();
                break;
        }
    }

    private void sms(String validate) {
        showDialog();
        // Each send observes a new LiveData for its one reply. Only success starts the countdown;
        // a failure shows the server's message.
        mLoginViewModel.sms(countryCode, phoneEt.getText().toString().trim(), "", validate).observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                mTimer.start();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Carrier one-click sign-in: pre-fetch the number, then ask for the one-pass token that the
     * server exchanges for it. Any failure leaves the user on the SMS form.
     */
    private void quickLogin() {
        // The application's shared instance is preferred; without it, one is made here with the
        // app ID.
        QuickLogin quickLogin = FloatingApplication.getInstance().quickLogin;
        if (quickLogin == null) {
            quickLogin = QuickLogin.getInstance(getApplicationContext(), AppConfig.YI_DUN_LOGIN_APP_ID);
        }
        final QuickLogin login = quickLogin;
        showDialog();
        login.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                login.onePass(new QuickLoginTokenListener() {
                    @Override
                    public void onGetTokenSuccess(String YDToken, String accessCode) {
                        // On token success the dialog stays up, since onLoginState closes it; both
                        // error callbacks close it with their message.
                        mLoginViewModel.quickLogin(LoginActivity.this, accessCode, YDToken, inviteRedpackCode);
                    }

                    @Override
                    public void onGetTokenError(String YDToken, String msg) {
                        cancelDialogWith(msg);
                    }
                });
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                cancelDialogWith(msg);
            }
        });
    }

    /**
     * The code WeChat returns comes back through WXEntryActivity as an EVENT_AUTH event.
     */
    private void wxLogin() {
        IWXAPI api = WXEntryActivity.createApi(this);
        // Without WeChat installed, only a toast appears and no request is sent.
        if (!api.isWXAppInstalled()) {
            FloatingApplication.getInstance().showToast(R.string.install_wx);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    private void onLoginState(LoginResponse response) {
        // SUCCEED opens MainActivity and finishes this screen. NEED_REGISTER keeps the dialog up
        // while register runs. Any other state closes the dialog, passing the message to
        // cancelDialogWith when there is one.
        switch (response.getState()) {
            case LoginResponse.SUCCEED:
                cancelDialog();
                startActivity(MainActivity.newIntent(this));
                finish();
                break;
            case LoginResponse.NEED_REGISTER:
                register(response.getRegisterInfo());
                break;
            default:
                if (TextUtils.isEmpty(response.getMsg())) {
                    cancelDialog();
                } else {
                    cancelDialogWith(response.getMsg());
                }
                break;
        }
    }

    /**
     * Registers the account the server asked for, with the name, head and gender it sent, or a
     * random nick name and head for the gender where it sent none.
     */
    private void register(ThirdPartRegisterInfo info) {
        // Without register info nothing can be registered, so the dialog is closed and the user
        // stays on this screen.
        if (info == null) {
            cancelDialog();
            return;
        }
        // The token is stored in RegisterToken.sToken before the register request is made.
        RegisterToken.sToken = info.getRegisterToken();
        // Only the exact string female picks female; null or any other value becomes male.
        Gender gender = Gender.female.name().equals(info.getGender()) ? Gender.female : Gender.male;
        mLoginViewModel.randomNickName(gender.name()).observe(this, nameResponse -> {
            String name = info.getUsername();
            // The server's own user name wins. The random name fills in only when that name is
            // empty and the reply succeeded with data. If both fail, the name stays null or empty
            // and register still runs.
            if (TextUtils.isEmpty(name) && nameResponse.succeed() && nameResponse.getData() != null) {
                name = nameResponse.getData().getName();
            }
            final String userName = name;
            mLoginViewModel.randomHead(gender.name()).observe(this, headResponse -> {
                String head = info.getAvatar();
                UserSetInfo heads = headResponse.getData();
                if (TextUtils.isEmpty(head) && headResponse.succeed() && heads != null) {
                    // The head follows the same rule, taking the female or male URL from the
                    // random reply to match the gender.
                    head = gender == Gender.female ? heads.getFemaleHeadUrl() : heads.getMaleHeadUrl();
                }
                // Runs only after both random replies have arrived, since each step observes the
                // previous step's reply.
                mLoginViewModel.register(this, head, gender, 0, userName, inviteCode, inviteRedpackCode);
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Only WeChat auth events are handled here; the superclass has already seen every event.
        if (event.getMessageEventCode() != WXEntryActivity.EVENT_AUTH) {
            return;
        }
        // The event index carries WeChat's error code and the object carries the auth code. ERR_OK
        // signs in, while a cancel or any other code only shows a toast.
        if (event.getIndex() == BaseResp.ErrCode.ERR_OK) {
            showDialog();
            mLoginViewModel.wxLogin(this, (String) event.getMessageEventObject(), inviteRedpackCode);
        } else if (event.getIndex() == BaseResp.ErrCode.ERR_USER_CANCEL) {
            FloatingApplication.getInstance().showToast(R.string.auth_cancel);
        } else {
            FloatingApplication.getInstance().showToast(R.string.auth_failed);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ result goes to the Tencent SDK with the TencentQq listener, and the return keeps
        // it out of the country branch.
        if (requestCode == REQUEST_QQ_LOGIN && tencentQq != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentQq.iUiListener);
            return;
        }
        // Only a confirmed pick with a country extra changes the code; cancelling keeps the
        // previous one.
        if (resultCode == RESULT_OK && requestCode == ActivityResultCode.SELECT_COUNTRY_REQUEST && data != null) {
            CountryCodeInfo country = (CountryCodeInfo) data.getSerializableExtra("country");
            if (country != null) {
                countryCode = country.getCountryCode();
                countryCodeTv.setText("+" + countryCode);
            }
        }
    }

    /**
     * Only the auth callbacks of ShareOperationInterface matter on this screen; the share
     * callbacks do nothing.
     */
    @Override
    public void onShareCancel(Object object, int shareType) {

    }

    @Override
    public void onShareSuccess(Object object, int shareType) {

    }

    @Override
    public void onShareError(Object object, int shareType) {

    }

    @Override
    public void onAuthError(String object, int shareType) {
        FloatingApplication.getInstance().showToast(object);
    }

    @Override
    public void onAuthBackActivity(AuthInfo authInfo, int shareType) {
        // A missing token counts as a failure, and no request is sent.
        if (authInfo == null || TextUtils.isEmpty(authInfo.token)) {
            FloatingApplication.getInstance().showToast(R.string.auth_failed);
            return;
        }
        showDialog();
        mLoginViewModel.qqLogin(this, authInfo.token, inviteRedpackCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in initVariables, and cancelling the timer stops
        // ticks once the views are gone.
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (captcha != null) {
            captcha.destroy();
        }
    }
}
