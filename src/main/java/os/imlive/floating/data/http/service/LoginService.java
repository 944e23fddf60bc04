/*
 * Declares the Retrofit endpoints for getting a user signed in. These cover the login check, SMS
 * code request, SMS, one-click, WeChat and QQ login, registration with a random avatar and
 * nickname, and customer-service info. Each method POSTs a BaseParam body and returns
 * LiveData<BaseResponse<T>>, so callers observe the outcome through a LiveData-producing call
 * adapter. The login, register and one-click calls all produce a LoginData payload, so code
 * reading that result can be shared across sign-in methods.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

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
import os.imlive.floating.data.model.CustomerInfo;
import os.imlive.floating.data.model.LoginData;
import os.imlive.floating.data.model.SMSCode;
import os.imlive.floating.data.model.UserSetInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * randomHead and randomNickName take the same RandomNickNameParam and both return UserSetInfo.
 * checkLogin returns a raw BaseResponse, so its caller reads only the response envelope. customer
 * takes a raw BaseParam with no declared payload type.
 */
public interface LoginService {

    //验证是否登录
    @POST("/tour/check")
    LiveData<BaseResponse> checkLogin(@Body BaseParam<CheckLoginParam> baseParam);

    //发送验证码
    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> baseParamBaseParam);

    //短信登录
    @POST("/tour/login/smscode")
    LiveData<BaseResponse<LoginData>> smsLogin(@Body BaseParam<SMSLoginParam> baseParamBaseParam);

    //随机头像
    @POST("/tour/random/head")
    LiveData<BaseResponse<UserSetInfo>> randomHead(@Body BaseParam<RandomNickNameParam> baseParamBaseParam);

    //随机昵称
    @POST("/tour/random/nickName")
    LiveData<BaseResponse<UserSetInfo>> randomNickName(@Body BaseParam<RandomNickNameParam> baseParamBaseParam);

    //用户注册
    @POST("/tour/register")
    LiveData<BaseResponse<LoginData>> register(@Body BaseParam<RegisterParam> baseParamBaseParam);

    //一键登录
    @POST("/tour/click/login")
    LiveData<BaseResponse<LoginData>> quickLogin(@Body BaseParam<QuickLoginParam> baseParamBaseParam);

    //微信登录
    @POST("/tour/login/wx")
    LiveData<BaseResponse<LoginData>> wxLogin(@Body BaseParam<WxLoginParam> baseParamBaseParam);

    //QQ登录
    @POST("/tour/login/qq")
    LiveData<BaseResponse<LoginData>> qqLogin(@Body BaseParam<QqLoginParam> baseParamBaseParam);

    //客服信息
    @POST("/misc/customer")
    LiveData<BaseResponse<CustomerInfo>> customer(@Body BaseParam saParams);

}
