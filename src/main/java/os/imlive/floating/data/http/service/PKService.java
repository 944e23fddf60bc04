package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import l.a.d_2;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PKContributionListParam;
import os.imlive.floating.data.http.param.PKHistroyListParam;
import os.imlive.floating.data.http.param.PKIdParam;
import os.imlive.floating.data.http.param.PKInviteInfoParam;
import os.imlive.floating.data.http.param.PKInviteListParam;
import os.imlive.floating.data.http.param.PKInviteParam;
import os.imlive.floating.data.http.param.PKLidParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.PKAgoraInfo;
import os.imlive.floating.data.model.PKAnchorsInfo;
import os.imlive.floating.data.model.PKContributionList;
import os.imlive.floating.data.model.PKHistroyList;
import os.imlive.floating.data.model.PKInvite;
import os.imlive.floating.data.model.PKInviteInfo;
import os.imlive.floating.data.model.PKInviteList;
import os.imlive.floating.data.model.PKSystemMatchInfo;

import t.s.a;
import t.s.l_2;

/**
 * Endpoints for PK sessions between anchors: invitations, matching, contribution ranks, history
 * and quitting. Every call wraps its payload in BaseParam and reads a BaseResponse.
 */
public interface PKService {
    @l_2("/live/pk/invite")
    LiveData<BaseResponse<PKInvite>> pkInvite(@a BaseParam<PKInviteParam> body);

    /**
     * Takes the same PKInviteParam as pkInvite and pkAccept, so a change to that class affects all
     * three calls.
     */
    @l_2("/live/pk/invite/reject")
    LiveData<BaseResponse> pkReject(@a BaseParam<PKInviteParam> body);

    @l_2("/live/pk/invite/list")
    LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(@a BaseParam<PKInviteListParam> body);

    @l_2("/live/pk/invite/get")
    LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(@a BaseParam<PKInviteInfoParam> body);

    /**
     * Returns the same PKAgoraInfo as fetchAgoraInfo.
     */
    @l_2("/live/pk/invite/accept")
    LiveData<BaseResponse<PKAgoraInfo>> pkAccept(@a BaseParam<PKInviteParam> pkInviteParam);

    @l_2("/live/pk/agoraCdn/add")
    LiveData<BaseResponse> agoraCDNAdd(@a BaseParam<PKIdParam> pkIdParam);

    /**
     * Unlike agoraCDNAdd, this sends an untyped BaseParam with no PKIdParam.
     */
    @l_2("/live/pk/agoraCdn/delete")
    LiveData<BaseResponse> agoraCDNDelete(@a BaseParam param);

    @l_2("/live/pk/get/agoraChannelToken")
    LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(@a BaseParam<PKInviteInfoParam> param);

    /**
     * Same path as pkTouch below; only the return wrapper differs. A path change must be made in
     * both places.
     */
    @l_2("/live/pk/touch")
    LiveData<BaseResponse<String>> pkTouchCheck(@a BaseParam<PKLidParam> body);

    /**
     * Shares "/live/pk/touch" and PKLidParam with pkTouchCheck, but returns d_2 instead of
     * LiveData.
     */
    @l_2("/live/pk/touch")
    d_2<BaseResponse<String>> pkTouch(@a BaseParam<PKLidParam> body);

    @l_2("/live/pk/list/contribution/rank")
    LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(@a BaseParam<PKContributionListParam> body);

    @l_2("/live/pk/get")
    LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(@a BaseParam<PKInviteParam> body);

    @l_2("/live/pk/list/record")
    LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(@a BaseParam<PKHistroyListParam> body);

    /**
     * pkQuit and pkGiveup both take PKLidParam and differ only by path.
     */
    @l_2("/live/pk/quit")
    LiveData<BaseResponse<String>> pkQuit(@a BaseParam<PKLidParam> pkId);

    /**
     * The payload is a bare String rather than a param class. pkMatchCancel sends the same shape.
     */
    @l_2("/live/pk/match")
    LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch(@a BaseParam<String> body);

    @l_2("/live/pk/giveup")
    LiveData<BaseResponse<String>> pkGiveup(@a BaseParam<PKLidParam> pkId);

    @l_2("/live/pk/match/cancel")
    LiveData<BaseResponse<String>> pkMatchCancel(@a BaseParam<String> body);
}
