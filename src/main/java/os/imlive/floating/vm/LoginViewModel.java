/*
 * Login, registration and logout run through this ViewModel. SMS, WeChat, QQ, quick login and
 * register observe the server response with the caller's LifecycleOwner and return nothing. Their
 * results reach the screen through mLoginState: an observer saves the account on success, then
 * posts a LoginResponse whose number marks the outcome. It posts 1 after saving, 2 for any other
 * code, 5 with registration info and 6 for one-click auth. Other calls return LiveData straight to
 * the caller, and logout tears down local session data.
 */
package os.imlive.floating.vm;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import k.d.a.a.a;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.CheckLoginParam;
import os.imlive.floating.data.http.param.QqLoginParam;
import os.imlive.floating.data.http.param.QuickLoginParam;
import os.imlive.floating.data.http.param.RandomNickNameParam;
import os.imlive.floating.data.http.param.RegisterParam;
import os.imlive.floating.data.http.param.SMSLoginParam;
import os.imlive.floating.data.http.param.SMSParam;
import os.imlive.floating.data.http.param.WxLoginParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.LoginResponse;
import os.imlive.floating.data.http.service.LoginService;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.CustomerInfo;
import os.imlive.floating.data.model.Gender;
import os.imlive.floating.data.model.IMSettings;
import os.imlive.floating.data.model.LoginData;
import os.imlive.floating.data.model.RegisterToken;
import os.imlive.floating.data.model.SMSCode;
import os.imlive.floating.data.model.ThirdPartRegisterInfo;
import os.imlive.floating.data.model.UserFull;
import os.imlive.floating.data.model.UserSetInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.IMSettingsRepo;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.data.repository.UserRepo;
import os.imlive.floating.ui.base.BaseActivity;

public class LoginViewModel extends ViewModel {
    /**
     * Shared by every login and register call. Each response posts one LoginResponse here, so the
     * screen observes getLoginState once, not each request.
     */
    public MutableLiveData<LoginResponse> mLoginState = new MutableLiveData<>();
    public BaseActivity mActivity;

    /**
     * Phone number, dial code, time and sign are passed through unchanged.
     */
    public LiveData<BaseResponse<SMSCode>> sms(String phoneNum, String diaCode, String time, String sign) {
        SMSParam smsParam = new SMSParam(phoneNum, diaCode, time, sign);
        return ServiceFactory.create(LoginService.class).sms(new BaseParam<>(smsParam));
    }

    /**
     * An empty BaseParam is sent, and the customer info LiveData goes straight back to the caller.
     */
    public LiveData<BaseResponse<CustomerInfo>> customer() {
        return ServiceFactory.create(LoginService.class).customer(new BaseParam<>());
    }

    /**
     * The result is not returned: the observer posts it to mLoginState, and observation stops when
     * the owner is destroyed.
     */
    public void smsLogin(LifecycleOwner owner, String code, String diaCode, String phoneNum, String
            password) {
        SMSLoginParam smsLoginParam = new SMSLoginParam(code, diaCode, phoneNum, password);
        ServiceFactory.create(LoginService.class)
                .smsLogin(new BaseParam<>(smsLoginParam))
                .observe(owner, getLoginObserver());
    }

    /**
     * Same flow as smsLogin, with the code and auth code as the credentials.
     */
    public void wxLogin(LifecycleOwner owner, String code, String auth_code) {
        WxLoginParam wxLoginParam = new WxLoginParam(code, auth_code);
        ServiceFactory.create(LoginService.class)
                .wxLogin(new BaseParam<>(wxLoginParam))
                .observe(owner, getLoginObserver());
    }

    /**
     * Same flow, with the QQ access token and channel.
     */
    public void qqLogin(LifecycleOwner owner, String qqAccessToken, String channel) {
        QqLoginParam qqLoginParam = new QqLoginParam(qqAccessToken, channel);
        ServiceFactory.create(LoginService.class)
                .qqLogin(new BaseParam<>(qqLoginParam))
                .observe(owner, getLoginObserver());
    }

    /**
     * Same flow, with the quick token, code and password.
     */
    public void quickLogin(LifecycleOwner owner, String quickToken, String code, String
            password) {
        QuickLoginParam quickLoginParam = new QuickLoginParam(quickToken, code, password);
        ServiceFactory.create(LoginService.class)
                .quickLogin(new BaseParam<>(quickLoginParam))
                .observe(owner, getLoginObserver());
    }

    public void register(LifecycleOwner owner, String code, Gender gender, long birthday,
                         String username, String avatar, String ThidPartyName) {
        // The register token is read from the static RegisterToken.sToken at call time, so it must
        // be set before this runs.
        RegisterParam registerParam = new RegisterParam(code, gender, birthday, username,
                RegisterToken.sToken, avatar, ThidPartyName);
        ServiceFactory.create(LoginService.class)
                .register(new BaseParam<>(registerParam))
                .observe(owner, getLoginObserver());
    }

    /**
     * Sends a caller-built RegisterParam and uses getLoginObserverCode, which has no LACK_INFO
     * check and no one-click case, so F_ONE_CLICK_AUTH posts 2 here.
     */
    public void register(LifecycleOwner owner, RegisterParam registerParam) {
        ServiceFactory.create(LoginService.class)
                .register(new BaseParam<>(registerParam))
                .observe(owner, getLoginObserverCode());
    }

    public LiveData<BaseResponse<UserSetInfo>> randomNickName(String userName) {
        RandomNickNameParam randomNickNameParam = new RandomNickNameParam(userName);
        return ServiceFactory.create(LoginService.class)
                .randomNickName(new BaseParam<>(randomNickNameParam));
    }

    public LiveData<BaseResponse<UserSetInfo>> randomHead(String gender) {
        // Reuses RandomNickNameParam, passing the gender string as its single value.
        RandomNickNameParam randomHeadParam = new RandomNickNameParam(gender);
        return ServiceFactory.create(LoginService.class)
                .randomHead(new BaseParam<>(randomHeadParam));
    }

    public MutableLiveData<LoginResponse> getLoginState() {
        return mLoginState;
    }


    /**
     * Returns a fresh observer on each call, and all of them write to the same mLoginState.
     */
    private Observer<BaseResponse<LoginData>> getLoginObserver() {
        return resp -> {
            String msg = resp.getMsg();
            switch (resp.getCode()) {
                case S_OK:
                    LoginData data = resp.getData();
                    // On success with no data, nothing is saved or posted, so mLoginState keeps
                    // its old value.
                    if (data == null) {
                        return;
                    }
                    // A LACK_INFO state posts 5 with the collected info and the raw data, and the
                    // user is not saved. Calling equals on the literal also covers a null state.
                    if ("LACK_INFO".equals(data.getState())) {
                        ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
                        info.setRegisterToken(data.getToken());
                        info.setUsername(data.getUserName());
                        info.setAvatar(data.getAvatar());
                        info.setGender(data.getGender());
                        info.setState(data.getState());
                        mLoginState.postValue(new LoginResponse(5, info, data, msg));
                    } else {
                        // The user is saved before state 1 is posted.
                        saveUser(resp);
                        mLoginState.postValue(new LoginResponse(1, msg));
                    }
                    break;
                // For F_NEED_REG, registration info uses getRegisterToken, not getToken as the
                // LACK_INFO branch does, and the response has no LoginData attached.
                case F_NEED_REG: {
                    LoginData loginData = resp.getData();
                    ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
                    info.setRegisterToken(loginData.getRegisterToken());
                    info.setUsername(loginData.getUserName());
                    info.setAvatar(loginData.getAvatar());
                    info.setGender(loginData.getGender());
                    mLoginState.postValue(new LoginResponse(5, info, msg));
                    break;
                }
                case F_ONE_CLICK_AUTH:
                    // State 6 carries only the server message.
                    mLoginState.postValue(new LoginResponse(6, msg));
                    break;
                default:
                    // Any other code becomes state 2 with the server's message.
                    mLoginState.postValue(new LoginResponse(2, msg));
                    break;
            }
        };
    }

    private Observer<BaseResponse<LoginData>> getLoginObserverCode() {
        return resp -> {
            String msg = resp.getMsg();
            switch (resp.getCode()) {
                case S_OK:
                    // saveUser returns early on null data, but state 1 is still posted.
                    saveUser(resp);
                    mLoginState.postValue(new LoginResponse(1, msg));
                    break;
                case F_NEED_REG: {
                    LoginData loginData = resp.getData();
                    ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
                    info.setRegisterToken(loginData.getRegisterToken());
                    info.setUsername(loginData.getUserName());
                    info.setAvatar(loginData.getAvatar());
                    info.setGender(loginData.getGender());
                    mLoginState.postValue(new LoginResponse(5, info, msg));
                    break;
                }
                default:
                    mLoginState.postValue(new LoginResponse(2, msg));
                    break;
            }
        };
    }

    /**
     * Stores the token and full user through UserRepo and the IM settings through IMSettingsRepo,
     * all taken from the same response.
     */
    private void saveUser(BaseResponse<LoginData> resp) {
        LoginData data = resp.getData();
        if (data == null) {
            return;
        }
        String token = data.getToken();
        UserFull user = data.getFullUser();
        IMSettings imSettings = data.getIMSettings();

        UserRepo userRepo = new UserRepo();
        userRepo.save(token, user);
        new IMSettingsRepo().save(imSettings);
    }

    public boolean isLogin() {
        return a.H() != null;
    }

    public LiveData<BaseResponse> checkLogin(String token) {
        // The result goes straight back to the caller and never touches mLoginState.
        CheckLoginParam qqLoginParam = new CheckLoginParam(token);
        return ServiceFactory.create(LoginService.class).checkLogin(new BaseParam<>(qqLoginParam));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void logout() {
        // Closes the database, clears the user preferences, drops the app, chat and live topic
        // subscriptions and quits the IM client. It then resets UserManager and deletes the stored
        // user and IM settings.
        FloatingApplication.getInstance().CloseDb();
        UserInfoSharedPreferences.clear(FloatingApplication.getInstance());
        TopicSubscriber.unsubAppTopic();
        TopicSubscriber.unsubChatTopic();
        TopicSubscriber.unsubLiveTopic();
        IMClient.quit();
        UserManager.getInstance().reset();
        new UserRepo().deleteAll();
        new IMSettingsRepo().deleteAll();
    }
}
