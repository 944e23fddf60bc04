/*
 * Declares the HTTP calls for the /live/pk endpoints, which Retrofit implements at runtime: every
 * method is a POST whose single @Body argument is a BaseParam wrapper that the configured
 * converter serializes. Every method except pkTouch returns LiveData, so the Retrofit instance
 * needs a call adapter that produces LiveData, and pkTouch also needs an RxJava call adapter.
 * Every path starts with a slash, so it resolves against the host root of the base URL and ignores
 * any path the base URL carries. Invite, reject, accept and fetchPKAnchorsInfo all send
 * PKInviteParam as the inner body.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import io.reactivex.Observable;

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

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PKService {
    @POST("/live/pk/invite")
    LiveData<BaseResponse<PKInvite>> pkInvite(@Body BaseParam<PKInviteParam> body);

    /**
     * Declared with a raw BaseResponse, so no payload type is bound and callers can read only the
     * response wrapper itself.
     */
    @POST("/live/pk/invite/reject")
    LiveData<BaseResponse> pkReject(@Body BaseParam<PKInviteParam> body);

    @POST("/live/pk/invite/list")
    LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(@Body BaseParam<PKInviteListParam> body);

    @POST("/live/pk/invite/get")
    LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(@Body BaseParam<PKInviteInfoParam> body);

    /**
     * Returns the same PKAgoraInfo model that fetchAgoraInfo fetches separately, so accepting an
     * invite yields it in the same round trip.
     */
    @POST("/live/pk/invite/accept")
    LiveData<BaseResponse<PKAgoraInfo>> pkAccept(@Body BaseParam<PKInviteParam> pkInviteParam);

    @POST("/live/pk/agoraCdn/add")
    LiveData<BaseResponse> agoraCDNAdd(@Body BaseParam<PKIdParam> pkIdParam);

    /**
     * Unlike agoraCDNAdd, the delete call takes a raw BaseParam with no typed inner parameter.
     */
    @POST("/live/pk/agoraCdn/delete")
    LiveData<BaseResponse> agoraCDNDelete(@Body BaseParam param);

    @POST("/live/pk/get/agoraChannelToken")
    LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(@Body BaseParam<PKInviteInfoParam> param);

    @POST("/live/pk/touch")
    LiveData<BaseResponse<String>> pkTouchCheck(@Body BaseParam<PKLidParam> body);

    /**
     * Shares "/live/pk/touch" and PKLidParam with pkTouchCheck, but returns Observable instead of
     * LiveData.
     */
    @POST("/live/pk/touch")
    Observable<BaseResponse<String>> pkTouch(@Body BaseParam<PKLidParam> body);

    @POST("/live/pk/list/contribution/rank")
    LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(@Body BaseParam<PKContributionListParam> body);

    @POST("/live/pk/get")
    LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(@Body BaseParam<PKInviteParam> body);

    @POST("/live/pk/list/record")
    LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(@Body BaseParam<PKHistroyListParam> body);

    /**
     * pkQuit and pkGiveup send the same PKLidParam body as the two touch calls.
     */
    @POST("/live/pk/quit")
    LiveData<BaseResponse<String>> pkQuit(@Body BaseParam<PKLidParam> pkId);

    /**
     * pkMatch and pkMatchCancel type their body as BaseParam<String>, so the wrapped String is
     * serialized as the inner value.
     */
    @POST("/live/pk/match")
    LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch(@Body BaseParam<String> body);

    @POST("/live/pk/giveup")
    LiveData<BaseResponse<String>> pkGiveup(@Body BaseParam<PKLidParam> pkId);

    @POST("/live/pk/match/cancel")
    LiveData<BaseResponse<String>> pkMatchCancel(@Body BaseParam<String> body);
}
