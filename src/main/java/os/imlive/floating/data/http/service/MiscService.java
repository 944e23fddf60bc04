/*
 * Declares the Retrofit endpoints for app-wide requests that belong to no single screen. These
 * include startup resources, version and launch-page data, bottom icons, device code creation,
 * feedback, reports, recall events, logout, share info, IP-to-country lookup and youth mode. Each
 * method POSTs a BaseParam body and returns LiveData<BaseResponse<T>>.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.FeedbackParam;
import os.imlive.floating.data.http.param.GetShareInfoParam;
import os.imlive.floating.data.http.param.RecallEventCollectParam;
import os.imlive.floating.data.http.param.ReportParam;
import os.imlive.floating.data.http.param.YouthModeParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.BottomIconInfo;
import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.data.model.IpToCountry;
import os.imlive.floating.data.model.LaunchPageInfo;
import os.imlive.floating.data.model.VersionInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * createDeviceCode returns a bare String payload, and fetchWebpRes returns a list of strings, so
 * their callers get plain text rather than a model object. Methods that take a raw BaseParam leave
 * the body's contents to the caller, without compile-time typing.
 */
public interface MiscService {

    //webp资源
    @POST("/res/webp")
    LiveData<BaseResponse<List<String>>> fetchWebpRes(@Body BaseParam param);

    //版本信息
    @POST("/version")
    LiveData<BaseResponse<VersionInfo>> fetchVersionInfo(@Body BaseParam param);

    //底部ICON
    @POST("/pm/getBottomIcon")
    LiveData<BaseResponse<BottomIconInfo>> getBottomIcon(@Body BaseParam param);

    //创建设备码
    @POST("/tour/random/createDeviceCode")
    LiveData<BaseResponse<String>> createDeviceCode(@Body BaseParam param);

    //启动页
    @POST("/main/getLaunchPage")
    LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage(@Body BaseParam param);

    //反馈
    @POST("/feedback")
    LiveData<BaseResponse>  addFeedback(@Body BaseParam<FeedbackParam> param);

    //举报
    @POST("/report")
    LiveData<BaseResponse> report(@Body BaseParam<ReportParam> reportParamBaseParam);

    //召回事件上报
    @POST("/recall/recallEventCollect")
    LiveData<BaseResponse> recallEventCollect(@Body BaseParam<RecallEventCollectParam> reportParamBaseParam);

    //退出登录
    @POST("/logout")
    LiveData<BaseResponse> logout(@Body BaseParam param);

    //分享-获取分享信息
    @POST("/share/getInfo")
    LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(@Body BaseParam<GetShareInfoParam> param);

    /**
     * IP所属国家
     */
    @POST("/country")
    LiveData<BaseResponse<IpToCountry>> ipToCountry(@Body BaseParam param);

    //设置青少年模式
    @POST("/youthMode/setMode")
    LiveData<BaseResponse>  setYouthMode(@Body BaseParam<YouthModeParam> youthModeParamBaseParam);
}
