/*
 * Retrofit POST calls for identity info and SMS codes, each returning LiveData of a BaseResponse.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.param.AuthSaveParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.SMSParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.IdentityInfo;
import os.imlive.floating.data.model.SMSCode;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * auth related httpService
 */
public interface AuthService {


    /**
     * Takes a raw BaseParam, so no payload type is fixed for this request.
     */
    @POST("/auth/getAuthInfos")
    LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo(@Body BaseParam param);

    /**
     * Returns a raw BaseResponse, so the data field has no declared type and callers can rely only
     * on succeed() and the message.
     */
    @POST("/auth/saveAuthInfos")
    LiveData<BaseResponse> saveIdentityInfo(@Body BaseParam<AuthSaveParam> param);

    @POST("/auth/sendVerificationCode")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> param);

}
