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

import t.s.a;
import t.s.l_2;

/**
 * Endpoints for the current user's profile, account, exchange, SMS number change, live stats,
 * guard data, headwear and mounts.
 */
public interface UserService {
    @l_2("/user/get")
    LiveData<BaseResponse<UserInfo>> fetchUserInfo(@a BaseParam<UserInfoParam> userInfoParamBaseParams);

    @l_2("/user/set")
    LiveData<BaseResponse<UserInfo>> modifyUserInfo(@a BaseParam<ModifyUserInfoParam> param);

    @l_2("/user/account")
    LiveData<BaseResponse<Account>> getUserAccount(@a BaseParam param);

    @l_2("/pm/indexAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> indexAdvertisement(@a BaseParam param);

    @l_2("/user/set/privacy")
    LiveData<BaseResponse> updatePrivacy(@a BaseParam<UpdatePrivacyParam> param);

    @l_2("/user/set/location")
    LiveData<BaseResponse> updateLocation(@a BaseParam<UpdateLocationParam> param);

    /**
     * Returns an Account, the same type as getUserAccount, rather than a separate exchange result.
     */
    @l_2("/user/exchange")
    LiveData<BaseResponse<Account>> exchange(@a BaseParam<ExchangeParam> param);

    @l_2("/user/exchange/list")
    LiveData<BaseResponse<ExchangeInfo>> fetchExchangeList(@a BaseParam<ExchangeListParam> param);

    @l_2("/user/exchange/record/list")
    LiveData<BaseResponse<ExchangeRecordInfo>> fetchExchangeRecordList(@a BaseParam<ExchangeRecordParam> param);

    /**
     * Issues the SMS code for a number change. The sibling WithdrawService.sms uses "/tour/sms"
     * with the same SMSParam and SMSCode types.
     */
    @l_2("/user/updateNumber/sendSms")
    LiveData<BaseResponse<SMSCode>> sms(@a BaseParam<SMSParam> param);

    /**
     * Sends a CheckSMSParam, so it follows the sms call above.
     */
    @l_2("/user/updateNumber")
    LiveData<BaseResponse> updateNumber(@a BaseParam<CheckSMSParam> param);

    /**
     * Income and time records share LiveTimeIncomeParam and differ only by path and result type.
     */
    @l_2("/user/live/income")
    LiveData<BaseResponse<LiveIncome>> fetchLiveIncomeRecord(@a BaseParam<LiveTimeIncomeParam> body);

    @l_2("/user/live/time")
    LiveData<BaseResponse<LiveTime>> fetchLiveTimeRecord(@a BaseParam<LiveTimeIncomeParam> body);

    /**
     * Both guard calls send an untyped BaseParam and return GuardListInfo. The direction depends
     * only on the path: "getMyGuardData" versus "getGuardDataByMe".
     */
    @l_2("/guard/info/getMyGuardData")
    LiveData<BaseResponse<GuardListInfo>> getMyGuardData(@a BaseParam body);

    @l_2("/guard/info/getGuardDataByMe")
    LiveData<BaseResponse<GuardListInfo>> getGuardDataByMe(@a BaseParam body);

    @l_2("/headwearRecord/list")
    LiveData<BaseResponse<List<PropsListInfo>>> getPropsList(@a BaseParam body);

    @l_2("/headwearRecord/update")
    LiveData<BaseResponse> UpdateHeadProps(@a BaseParam<UpdateMyPropsParam> propsParamBaseParam);

    @l_2("/userCar/list")
    LiveData<BaseResponse<UserMountInfo>> getMountList(@a BaseParam body);

    /**
     * The three mount writes each use their own nested MountParam class.
     */
    @l_2("/userCar/showCarSwitch")
    LiveData<BaseResponse> showCarSwitch(@a BaseParam<MountParam.CarSwitchParam> param);

    @l_2("/userCar/update")
    LiveData<BaseResponse> update(@a BaseParam<MountParam.UpdateParam> param);

    @l_2("/userCar/purchaseCar")
    LiveData<BaseResponse> purchaseCar(@a BaseParam<MountParam.PurchaseCarParam> param);

    @l_2("/user/level/list")
    LiveData<BaseResponse<UserLevelDetailInfo>> fetchLevelInfo(@a BaseParam param);
}
