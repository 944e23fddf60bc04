/*
 * Declares the Retrofit POST calls for red packets and sign-in, each taking a BaseParam body and
 * returning LiveData through a call adapter on the Retrofit instance. Four paths sit under
 * /lucky/redpack, while isReceive and infos use /redpack and the two sign calls use /sign.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.EntryLiveParam;
import os.imlive.floating.data.http.param.ExitLiveParam;
import os.imlive.floating.data.http.param.LiveRedPacketListParam;
import os.imlive.floating.data.http.param.LiveRedPacketParam;
import os.imlive.floating.data.http.param.ShareRedPacketParam;
import os.imlive.floating.data.http.param.UserParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.LiveRedPacketResultInfo;
import os.imlive.floating.data.model.LiveRedPacketRewardInfo;
import os.imlive.floating.data.model.LuckyRedpackShareInfo;
import os.imlive.floating.data.model.SignListInfo;
import os.imlive.floating.data.model.UserRedPacketInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RedPacketService {
    @POST("/lucky/redpack/live")
    LiveData<BaseResponse<LiveRedPacketInfo>> live(@Body BaseParam<ExitLiveParam> body);

    /**
     * get and grab send the same LiveRedPacketParam, but grab decodes into LiveRedPacketResultInfo
     * instead of the packet info.
     */
    @POST("/lucky/redpack/get")
    LiveData<BaseResponse<LiveRedPacketInfo>> get(@Body BaseParam<LiveRedPacketParam> param);

    @POST("/lucky/redpack/grab")
    LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(@Body BaseParam<LiveRedPacketParam> param);

    @POST("/redpack/isReceive")
    LiveData<BaseResponse<UserRedPacketInfo>> isReceive(@Body BaseParam<UserParam> body);

    @POST("/redpack/invite/infos")
    LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(@Body BaseParam<ShareRedPacketParam> param);

    @POST("/lucky/redpack/record")
    LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(@Body BaseParam<LiveRedPacketListParam> param);

    /**
     * getSignList takes a raw BaseParam, while doSign wraps an EntryLiveParam and returns the
     * nested SignListInfo.SignResultInfo type rather than the whole list.
     */
    @POST("/sign/list")
    LiveData<BaseResponse<SignListInfo>> getSignList(@Body BaseParam body);

    @POST("/sign/do")
    LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(@Body BaseParam<EntryLiveParam> body);
}
