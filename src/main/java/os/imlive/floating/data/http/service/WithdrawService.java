/*
 * Declares the Retrofit POST calls for score and withdrawal info, income and withdrawal records,
 * identity saving, SMS codes and guild percentages, each returning LiveData through a call
 * adapter. Most bodies are typed BaseParam wrappers; fetchScoreInfo and percent send a raw
 * BaseParam.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.param.AuthSaveWithdrawParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.SMSParam;
import os.imlive.floating.data.http.param.WithdrawInfoParam;
import os.imlive.floating.data.http.param.WithdrawRecordParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.FamilyPercentInfo;
import os.imlive.floating.data.model.SMSCode;
import os.imlive.floating.data.model.ScoreInfo;
import os.imlive.floating.data.model.WithdrawCashInfo;
import os.imlive.floating.data.model.WithdrawIncomeInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WithdrawService {
    @POST("/withdraw/getScoreInfos")
    LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo(@Body BaseParam body);

    @POST("/withdraw/getWithdrawInfos")
    LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(@Body BaseParam<WithdrawInfoParam> param);

    /**
     * Both list calls take WithdrawRecordParam and decode into WithdrawIncomeInfo, so one model
     * serves income and withdrawal records.
     */
    @POST("/withdraw/income/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(@Body BaseParam<WithdrawRecordParam> param);

    @POST("/withdraw/record/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(@Body BaseParam<WithdrawRecordParam> param);

    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);

    /**
     * Declared with a raw BaseResponse, so no payload type is bound.
     */
    @POST("/withdraw/saveIdentityInfos")
    LiveData<BaseResponse> saveIdentityInfo(@Body BaseParam<AuthSaveWithdrawParam> param);

    @POST("/guild/percent")
    LiveData<BaseResponse<FamilyPercentInfo>> percent(@Body BaseParam body);
}
