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

import t.s.a;
import t.s.l_2;

/**
 * Endpoints for scores, withdrawals, identity info and guild percentage.
 */
public interface WithdrawService {
    @l_2("/withdraw/getScoreInfos")
    LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo(@a BaseParam body);

    @l_2("/withdraw/getWithdrawInfos")
    LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(@a BaseParam<WithdrawInfoParam> param);

    /**
     * The income list and the record list send the same WithdrawRecordParam and read the same
     * WithdrawIncomeInfo. Only the path tells them apart.
     */
    @l_2("/withdraw/income/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(@a BaseParam<WithdrawRecordParam> param);

    @l_2("/withdraw/record/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(@a BaseParam<WithdrawRecordParam> param);

    /**
     * Uses "/tour/sms", while UserService.sms uses "/user/updateNumber/sendSms" with the same
     * types.
     */
    @l_2("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@a BaseParam<SMSParam> param);

    @l_2("/withdraw/saveIdentityInfos")
    LiveData<BaseResponse> saveIdentityInfo(@a BaseParam<AuthSaveWithdrawParam> param);

    /**
     * A guild path kept in this interface; it returns FamilyPercentInfo.
     */
    @l_2("/guild/percent")
    LiveData<BaseResponse<FamilyPercentInfo>> percent(@a BaseParam body);
}
