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

import t.s.a;
import t.s.l_2;

/**
 * Endpoints for live red packets, invite sharing and daily sign-in.
 */
public interface RedPacketService {
    /**
     * The payload type is ExitLiveParam, not a red-packet param class.
     */
    @l_2("/lucky/redpack/live")
    LiveData<BaseResponse<LiveRedPacketInfo>> live(@a BaseParam<ExitLiveParam> body);

    /**
     * get and grab send the same LiveRedPacketParam and differ only by path and result type.
     */
    @l_2("/lucky/redpack/get")
    LiveData<BaseResponse<LiveRedPacketInfo>> get(@a BaseParam<LiveRedPacketParam> param);

    @l_2("/lucky/redpack/grab")
    LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(@a BaseParam<LiveRedPacketParam> param);

    /**
     * These two paths have no "/lucky" prefix, unlike the other red-packet paths.
     */
    @l_2("/redpack/isReceive")
    LiveData<BaseResponse<UserRedPacketInfo>> isReceive(@a BaseParam<UserParam> body);

    @l_2("/redpack/invite/infos")
    LiveData<BaseResponse<LuckyRedpackShareInfo>> infos(@a BaseParam<ShareRedPacketParam> param);

    @l_2("/lucky/redpack/record")
    LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(@a BaseParam<LiveRedPacketListParam> param);

    @l_2("/sign/list")
    LiveData<BaseResponse<SignListInfo>> getSignList(@a BaseParam body);

    /**
     * Sends EntryLiveParam and returns only the nested SignResultInfo, while getSignList returns
     * the whole SignListInfo.
     */
    @l_2("/sign/do")
    LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(@a BaseParam<EntryLiveParam> body);
}
