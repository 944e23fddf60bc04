/*
 * Wraps the withdrawal-related server calls: score lookup, cash quote, income and withdrawal
 * record pages, the family percentage, an SMS code request, and saving identity details. Most
 * calls go through WithdrawService. The exception is sms, which creates an AuthService instead. No
 * fields are kept, so the methods share no state. Each one returns the service's LiveData without
 * observing it.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.AuthSaveWithdrawParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.SMSParam;
import os.imlive.floating.data.http.param.WithdrawInfoParam;
import os.imlive.floating.data.http.param.WithdrawRecordParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.AuthService;
import os.imlive.floating.data.http.service.WithdrawService;
import os.imlive.floating.data.model.FamilyPercentInfo;
import os.imlive.floating.data.model.SMSCode;
import os.imlive.floating.data.model.ScoreInfo;
import os.imlive.floating.data.model.WithdrawCashInfo;
import os.imlive.floating.data.model.WithdrawIncomeInfo;

public class WithdrawModel extends ViewModel {

    public LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo() {
        return ServiceFactory.create(WithdrawService.class).fetchScoreInfo(new BaseParam<>());
    }

    /**
     * The coin amount travels as a String inside WithdrawInfoParam. No parsing or validation
     * happens here.
     */
    public LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(String coins) {
        WithdrawInfoParam request = new WithdrawInfoParam(coins);
        return ServiceFactory.create(WithdrawService.class).fetchWithdrawCashInfo(new BaseParam<>(request));
    }

    /**
     * Unlike the exchange-record call in UserViewModel, size, page and type reach
     * WithdrawRecordParam in the same order they are received.
     */
    public LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(int size, int page, String type) {
        WithdrawRecordParam request = new WithdrawRecordParam(size, page, type);
        return ServiceFactory.create(WithdrawService.class).fetchWithdrawIncomeList(new BaseParam<>(request));
    }

    /**
     * Builds the same WithdrawRecordParam as fetchWithdrawIncomeList. Only the service endpoint
     * differs.
     */
    public LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(int size, int page, String type) {
        WithdrawRecordParam request = new WithdrawRecordParam(size, page, type);
        return ServiceFactory.create(WithdrawService.class).fetchWithdrawRecordList(new BaseParam<>(request));
    }

    public LiveData<BaseResponse<FamilyPercentInfo>> percent() {
        return ServiceFactory.create(WithdrawService.class).percent(new BaseParam());
    }

    /**
     * Goes through AuthService rather than WithdrawService. phone and actionTag fill the first two
     * SMSParam arguments, and empty strings fill the last two.
     */
    public LiveData<BaseResponse<SMSCode>> sms(String phone, String actionTag) {
        SMSParam request = new SMSParam(phone, actionTag, "", "");
        return ServiceFactory.create(AuthService.class).sms(new BaseParam<>(request));
    }

    /**
     * The caller's AuthSaveWithdrawParam is wrapped in a raw BaseParam exactly as received.
     */
    public LiveData<BaseResponse> saveIdentityInfo(AuthSaveWithdrawParam param) {
        return ServiceFactory.create(WithdrawService.class).saveIdentityInfo(new BaseParam(param));
    }
}
