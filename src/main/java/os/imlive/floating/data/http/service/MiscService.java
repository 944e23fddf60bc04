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

import t.s.a;
import t.s.l_2;

/**
 * Miscellaneous endpoints. fetchWebpRes parses a list of strings and createDeviceCode a single
 * String, so their replies carry no object model. Calls typed with a raw BaseParam, such as
 * fetchVersionInfo, logout and ipToCountry, get no compile-time check of what they send.
 * addFeedback, report, recallEventCollect, logout and setYouthMode return a bare BaseResponse, so
 * only the wrapper is read.
 */
public interface MiscService {

    //webp资源
    @l_2("/res/webp")
    LiveData<BaseResponse<List<String>>> fetchWebpRes(@a BaseParam param);

    //版本信息
    @l_2("/version")
    LiveData<BaseResponse<VersionInfo>> fetchVersionInfo(@a BaseParam param);

    //底部ICON
    @l_2("/pm/getBottomIcon")
    LiveData<BaseResponse<BottomIconInfo>> getBottomIcon(@a BaseParam param);

    //创建设备码
    @l_2("/tour/random/createDeviceCode")
    LiveData<BaseResponse<String>> createDeviceCode(@a BaseParam param);

    //启动页
    @l_2("/main/getLaunchPage")
    LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage(@a BaseParam param);

    //反馈
    @l_2("/feedback")
    LiveData<BaseResponse>  addFeedback(@a BaseParam<FeedbackParam> param);

    //举报
    @l_2("/report")
    LiveData<BaseResponse> report(@a BaseParam<ReportParam> reportParamBaseParam);

    //召回事件上报
    @l_2("/recall/recallEventCollect")
    LiveData<BaseResponse> recallEventCollect(@a BaseParam<RecallEventCollectParam> reportParamBaseParam);

    //退出登录
    @l_2("/logout")
    LiveData<BaseResponse> logout(@a BaseParam param);

    //分享-获取分享信息
    @l_2("/share/getInfo")
    LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(@a BaseParam<GetShareInfoParam> param);

    /**
     * IP所属国家
     */
    @l_2("/country")
    LiveData<BaseResponse<IpToCountry>> ipToCountry(@a BaseParam param);

    //设置青少年模式
    @l_2("/youthMode/setMode")
    LiveData<BaseResponse>  setYouthMode(@a BaseParam<YouthModeParam> youthModeParamBaseParam);
}
