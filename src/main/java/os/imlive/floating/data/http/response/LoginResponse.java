/*
 * Carries the outcome of a login attempt: an int state from the constants below, plus an optional
 * message, third-party registration info and login data. Each constructor sets the state and a
 * subset of the other fields, leaving the rest null. The state has no setter, so it keeps the
 * value given at construction.
 */
package os.imlive.floating.data.http.response;

import os.imlive.floating.data.model.LoginData;
import os.imlive.floating.data.model.ThirdPartRegisterInfo;

public class LoginResponse {
    /**
     * The states run from 1 to 6, so a state of 0 matches none of them.
     */
    public static final int SUCCEED = 1;
    public static final int FAILED = 2;
    public static final int AUTH_FAILED = 3;

    public static final int AUTH_CANCEL = 4;
    public static final int NEED_REGISTER = 5;

    public static final int ONE_CLICK_AUTH = 6;

    public LoginData loginData;
    public ThirdPartRegisterInfo mRegisterInfo;
    public int mState;

    public String mMsg;

    /**
     * Sets only the state; the message, registration info and login data stay null until their
     * setters are called.
     */
    public LoginResponse(int state) {
        mState = state;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public ThirdPartRegisterInfo getRegisterInfo() {
        return mRegisterInfo;
    }

    public void setRegisterInfo(ThirdPartRegisterInfo registerInfo) {
        mRegisterInfo = registerInfo;
    }

    public int getState() {
        return mState;
    }

    public LoginResponse(int state, String msg) {
        mState = state;
        mMsg = msg;
    }

    public LoginResponse(int state, ThirdPartRegisterInfo registerInfo, String msg) {
        mState = state;
        mMsg = msg;
        mRegisterInfo = registerInfo;
    }

    public LoginResponse(int state, ThirdPartRegisterInfo registerInfo, LoginData loginData, String msg) {
        mState = state;
        mMsg = msg;
        mRegisterInfo = registerInfo;
        this.loginData = loginData;
    }
}
