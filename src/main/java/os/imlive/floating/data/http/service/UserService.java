/*
 * Declares the Retrofit POST calls for user profile, account, exchange, income and live-time
 * records, guard data, headwear, mounts and level info, each taking a BaseParam body and returning
 * LiveData through a call adapter on the Retrofit instance. Every path starts with a slash, so it
 * resolves from the host root of the base URL. Calls declared with a raw BaseResponse, such as the
 * privacy, location, number and mount updates, bind no payload type, so callers can read only the
 * response wrapper.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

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
import os.imlive.floating.data.model.UserLevelDetailInfo;
import os.imlive.floating.data.model.UserMountInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {
    @POST("/user/get")
    LiveData<BaseResponse<UserInfo>> fetchUserInfo(@Body BaseParam<UserInfoParam> userInfoParamBaseParams);

    /**
     * modifyUserInfo decodes into the same UserInfo type as fetchUserInfo, so an update can
     * refresh the profile without a second fetch.
     */
    @POST("/user/set")
    LiveData<BaseResponse<UserInfo>> modifyUserInfo(@Body BaseParam<ModifyUserInfoParam> param);

    @POST("/user/account")
    LiveData<BaseResponse<Account>> getUserAccount(@Body BaseParam param);

    @POST("/pm/indexAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement(@Body BaseParam param);

    @POST("/user/set/privacy")
    LiveData<BaseResponse> updatePrivacy(@Body BaseParam<UpdatePrivacyParam> param);

    @POST("/user/set/location")
    LiveData<BaseResponse> updateLocation(@Body BaseParam<UpdateLocationParam> param);

    /**
     * exchange decodes into the Account type that getUserAccount fetches, so the updated account
     * comes back in the same response.
     */
    @POST("/user/exchange")
    LiveData<BaseResponse<Account>> exchange(@Body BaseParam<ExchangeParam> param);

    @POST("/user/exchange/list")
    LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(@Body BaseParam<ExchangeListParam> param);

    @POST("/user/exchange/record/list")
    LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(@Body BaseParam<ExchangeRecordParam> param);

    /**
     * This sms posts to /user/updateNumber/sendSms; WithdrawService also has an sms method
     * returning SMSCode but posting to /tour/sms, so the two are not interchangeable.
     */
    @POST("/user/updateNumber/sendSms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);

    @POST("/user/updateNumber")
    LiveData<BaseResponse> updateNumber(@Body BaseParam<CheckSMSParam> param);

    /**
     * Income and live-time records share LiveTimeIncomeParam as their body but decode into
     * different models.
     */
    @POST("/user/live/income")
    LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(@Body BaseParam<LiveTimeIncomeParam> body);

    @POST("/user/live/time")
    LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(@Body BaseParam<LiveTimeIncomeParam> body);

    /**
     * getMyGuardData and getGuardDataByMe send no typed parameter and decode into the same
     * GuardListInfo, differing only in endpoint.
     */
    @POST("/guard/info/getMyGuardData")
    LiveData<BaseResponse<GuardListInfo>> getMyGuardData(@Body BaseParam body);

    @POST("/guard/info/getGuardDataByMe")
    LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe(@Body BaseParam body);

    @POST("/headwearRecord/list")
    LiveData<BaseResponse<List<PropsListInfo>>> getPropsList(@Body BaseParam body);

    @POST("/headwearRecord/update")
    LiveData<BaseResponse> UpdateHeadProps(@Body BaseParam<UpdateMyPropsParam> propsParamBaseParam);

    @POST("/userCar/list")
    LiveData<BaseResponse<UserMountInfo>> getMountList(@Body BaseParam body);

    /**
     * The three mount write calls each take a different nested MountParam type as their body.
     */
    @POST("/userCar/showCarSwitch")
    LiveData<BaseResponse> showCarSwitch(@Body BaseParam<MountParam.CarSwitchParam> param);

    @POST("/userCar/update")
    LiveData<BaseResponse> update(@Body BaseParam<MountParam.UpdateParam> param);

    @POST("/userCar/purchaseCar")
    LiveData<BaseResponse> purchaseCar(@Body BaseParam<MountParam.PurchaseCarParam> param);

    @POST("/user/level/list")
    LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo(@Body BaseParam param);
}
