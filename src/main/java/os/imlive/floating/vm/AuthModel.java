/*
 * Sends identity-verification and SMS requests. Each call builds a BaseParam around its payload,
 * sends it through a newly created AuthService and returns the service's LiveData without keeping
 * any state.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.AuthSaveParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.SMSParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.AuthService;
import os.imlive.floating.data.model.IdentityInfo;
import os.imlive.floating.data.model.SMSCode;

public class AuthModel extends ViewModel {

    /**
     * The response uses the raw BaseResponse type, so callers get status and message but no typed
     * data.
     */
    public LiveData<BaseResponse> saveIdentityInfo(AuthSaveParam param) {
        return ServiceFactory.create(AuthService.class).saveIdentityInfo(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo() {
        // Sends a BaseParam built with no payload.
        return ServiceFactory.create(AuthService.class).fetchIdentityInfo(new BaseParam<>());
    }

    /**
     * The four strings go to SMSParam in the same order they arrive.
     */
    public LiveData<BaseResponse<SMSCode>> sms(String phone, String zone, String type, String useTo) {
        SMSParam param = new SMSParam(phone, zone, type, useTo);
        return ServiceFactory.create(AuthService.class).sms(new BaseParam<>(param));
    }
}
