/*
 * Wraps the user-related server calls for screens. Every method builds a request object from its
 * arguments, wraps it in a BaseParam (or sends an empty one), asks ServiceFactory for a
 * UserService and hands back the LiveData that service returns, without observing it itself. The
 * class keeps no fields, so the methods share no state and may be called in any order.
 * modifyUserInfo is the only method that does more than forward its arguments: it maps a
 * UserInfoEdit onto the request and overrides the uid and token when the edit carries them.
 */
package os.imlive.floating.vm;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.CheckSMSParam;
import os.imlive.floating.data.http.param.ExchangeListParam;
import os.imlive.floating.data.http.param.ExchangeParam;
import os.imlive.floating.data.http.param.ExchangeRecordParam;
import os.imlive.floating.data.http.param.LiveTimeIncomeParam;
import os.imlive.floating.data.http.param.ModifyUserInfoParam;
import os.imlive.floating.data.http.param.MountParam;
import os.imlive.floating.data.http.param.SMSParam;
import os.imlive.floating.data.http.param.UpdateLocationParam;
import os.imlive.floating.data.http.param.UpdateMyPropsParam;
import os.imlive.floating.data.http.param.UpdatePrivacyParam;
import os.imlive.floating.data.http.param.UserInfoParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.UserService;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.ExchangeInfo;
import os.imlive.floating.data.model.ExchangeRecordInfo;
import os.imlive.floating.data.model.GuardListInfo;
import os.imlive.floating.data.model.LiveAdvertisementInfo;
import os.imlive.floating.data.model.LiveIncome;
import os.imlive.floating.data.model.LiveTime;
import os.imlive.floating.data.model.PropsListInfo;
import os.imlive.floating.data.model.SMSCode;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.UserInfoEdit;
import os.imlive.floating.data.model.UserLevelDetailInfo;
import os.imlive.floating.data.model.UserMountInfo;

/**
 * Holds no state of its own, so a configuration change keeps nothing here. Each call builds a
 * fresh request and gets its service from the factory again.
 */
public class UserViewModel extends ViewModel {

    /**
     * targetUid selects whose profile is fetched. The value is passed through unchecked, so zero
     * or a negative id goes to the server as is.
     */
    public LiveData<BaseResponse<UserInfo>> fetchUserInfo(long targetUid) {
        UserInfoParam request = new UserInfoParam(targetUid);
        return ServiceFactory.create(UserService.class).fetchUserInfo(new BaseParam<>(request));
    }

    /**
     * These no-argument calls send an empty BaseParam, so the request carries only what BaseParam
     * fills in by itself.
     */
    public LiveData<BaseResponse<Account>> fetchUserAccount() {
        return ServiceFactory.create(UserService.class).getUserAccount(new BaseParam<>());
    }

    public LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo() {
        return ServiceFactory.create(UserService.class).fetchLevelInfo(new BaseParam<>());
    }

    /**
     * The same isInit flag and the same LiveTimeIncomeParam also drive fetchLiveTimeRecord below.
     * Only the service method differs, and with it the response type.
     */
    public LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(boolean isInit) {
        LiveTimeIncomeParam request = new LiveTimeIncomeParam(isInit);
        return ServiceFactory.create(UserService.class).fetchLiveIncomeRecord(new BaseParam<>(request));
    }

    public LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(boolean isInit) {
        LiveTimeIncomeParam request = new LiveTimeIncomeParam(isInit);
        return ServiceFactory.create(UserService.class).fetchLiveTimeRecord(new BaseParam<>(request));
    }

    /**
     * Callers pass size before page, but ExchangeRecordParam receives them in the order page,
     * size, tab. For example, (20, 3, tab) builds the parameter as (3, 20, tab).
     */
    public LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(int size, int page,String tab) {
        ExchangeRecordParam request = new ExchangeRecordParam(page, size,tab);
        return ServiceFactory.create(UserService.class).fetchExchangeRecordList(new BaseParam<>(request));
    }

    public LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(String tab) {
        ExchangeListParam request = new ExchangeListParam(tab);
        return ServiceFactory.create(UserService.class).fetchExchangeList(new BaseParam<>(request));
    }

    /**
     * The four strings are handed to SMSParam in the same order they arrive here.
     */
    public LiveData<BaseResponse<SMSCode>> sms(String phone, String countryCode, String actionTag, String mobileTag) {
        SMSParam request = new SMSParam(phone, countryCode, actionTag, mobileTag);
        return ServiceFactory.create(UserService.class).sms(new BaseParam<>(request));
    }


    /**
     * All three values go out in one request: the old number, the code sent to it, and the new
     * number.
     */
    public LiveData<BaseResponse> updateNumber(String old_phone, String sms_code, String phone) {
        CheckSMSParam request = new CheckSMSParam(old_phone, sms_code, phone);
        return ServiceFactory.create(UserService.class).updateNumber(new BaseParam<>(request));
    }

    public LiveData<BaseResponse<Account>> exchange(String id) {
        ExchangeParam request = new ExchangeParam(id);
        return ServiceFactory.create(UserService.class).exchange(new BaseParam<>(request));
    }

    /**
     * Copies the editable profile fields from the UserInfoEdit into a new ModifyUserInfoParam.
     * Fields other than birthday are copied even when they are null.
     */
    public LiveData<BaseResponse<UserInfo>> modifyUserInfo(UserInfoEdit param) {

        ModifyUserInfoParam request = new ModifyUserInfoParam();
        request.setAvatar(param.getmAvatar());
        request.setBio(param.getmBio());
        // The path is fixed to "head" for every profile update, whatever fields changed.
        request.setPath("head");
        // A null birthday is skipped, so the request keeps whatever birthday ModifyUserInfoParam
        // holds by default.
        if (param.getmBirthday()!=null){
            request.setBirthday(param.getmBirthday());
        }
        request.setCountry(param.getmCountry());
        request.setCovers(param.getmCovers());
        request.setUsername(param.getmUsername());
        request.setGender(param.getGender());
        // A raw BaseParam is used here so that uid and token can be set on it before sending.
        BaseParam baseParam = new BaseParam<>(request);
        // The uid is only overridden when it is positive, so an edit with uid 0 leaves BaseParam's
        // own value in place.
        if (param.getUid() > 0) {
            baseParam.setmUid(param.getUid());
        }
        // TextUtils.isEmpty is true for both null and "", so a token is only set when it has at
        // least one character.
        if (!TextUtils.isEmpty(param.getToken())) {
            baseParam.setmToken(param.getToken());
        }
        return ServiceFactory.create(UserService.class).modifyUserInfo(baseParam);
    }

    public LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement() {
        return ServiceFactory.create(UserService.class).indexAdvertisement(new BaseParam());
    }

    public LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe() {
        return ServiceFactory.create(UserService.class).getGuardDataByMe(new BaseParam());
    }

    public LiveData<BaseResponse<GuardListInfo>> getMyGuardData() {
        return ServiceFactory.create(UserService.class).getMyGuardData(new BaseParam());
    }

    public LiveData<BaseResponse<List<PropsListInfo>>> getPropsList() {
        return ServiceFactory.create(UserService.class).getPropsList(new BaseParam());
    }

    /**
     * The caller's UpdatePrivacyParam is wrapped directly, with no copying or checks.
     */
    public LiveData<BaseResponse> updatePrivacy(UpdatePrivacyParam param) {
        return ServiceFactory.create(UserService.class).updatePrivacy(new BaseParam(param));
    }

    public LiveData<BaseResponse<UserMountInfo>> getMountList() {
        return ServiceFactory.create(UserService.class).getMountList(new BaseParam());
    }

    /**
     * carId is wrapped in MountParam.PurchaseCarParam. The update and showCarSwitch calls below
     * use their own nested MountParam types.
     */
    public LiveData<BaseResponse> purchaseCar(int carId) {
        MountParam.PurchaseCarParam request = new MountParam.PurchaseCarParam(carId);
        return ServiceFactory.create(UserService.class).purchaseCar(new BaseParam<>(request));
    }
    /**
     * id and Heads are passed unchanged into UpdateMyPropsParam.
     */
    public LiveData<BaseResponse> UpdateHeadProps(long id,int Heads) {
        UpdateMyPropsParam request = new UpdateMyPropsParam(id,Heads);
        return ServiceFactory.create(UserService.class).UpdateHeadProps(new BaseParam<>(request));
    }

    /**
     * isShow is an int and goes out as given, with no range check.
     */
    public LiveData<BaseResponse> update(int carId, int isShow) {
        MountParam.UpdateParam request = new MountParam.UpdateParam(carId, isShow);
        return ServiceFactory.create(UserService.class).update(new BaseParam<>(request));
    }

    public LiveData<BaseResponse> showCarSwitch(int carId) {
        MountParam.CarSwitchParam request = new MountParam.CarSwitchParam(carId);
        return ServiceFactory.create(UserService.class).showCarSwitch(new BaseParam<>(request));
    }
    /**
     * lat is a String while lng and ng are Double. All three go into UpdateLocationParam
     * unchanged, so null Doubles are passed on as null.
     */
    public LiveData<BaseResponse> updateLocation(String lat, Double lng,Double ng) {
        UpdateLocationParam request = new UpdateLocationParam(lat, lng,ng);
        return ServiceFactory.create(UserService.class).updateLocation(new BaseParam<>(request));
    }
}
