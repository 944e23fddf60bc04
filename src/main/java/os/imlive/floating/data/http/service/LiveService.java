/*
 * Declares the client-side HTTP API for live rooms as a Retrofit service. It covers joining and
 * leaving rooms, starting and ending a broadcast, audience and admin lists, wish lists, blind
 * boxes, cute faces, guards, daily tasks, room switches and the voice-call exchange between anchor
 * and users. Retrofit builds the implementation from the annotations, and each method POSTs its
 * BaseParam argument as the request body using the converter configured on the Retrofit instance.
 * Every method returns LiveData<BaseResponse<T>>, so that instance must have a call adapter that
 * yields LiveData, and callers observe the result rather than running a Call. The voice methods
 * for getting a token, applying, inviting and agreeing all return an AgoraChannelToken model.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.AddWishListParam;
import os.imlive.floating.data.http.param.AnchorParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.CommonUrlParam;
import os.imlive.floating.data.http.param.EntryBlackLiveParam;
import os.imlive.floating.data.http.param.EntryLiveParam;
import os.imlive.floating.data.http.param.ExitLiveParam;
import os.imlive.floating.data.http.param.FamilyMembersParam;
import os.imlive.floating.data.http.param.GiftIdParam;
import os.imlive.floating.data.http.param.GuardParam;
import os.imlive.floating.data.http.param.HelpBlindBoxParam;
import os.imlive.floating.data.http.param.LiveOffParam;
import os.imlive.floating.data.http.param.LiveOnParam;
import os.imlive.floating.data.http.param.LivePageParam;
import os.imlive.floating.data.http.param.LiveResourceParam;
import os.imlive.floating.data.http.param.LiveRoomLinkParam;
import os.imlive.floating.data.http.param.OpenBlindBoxParam;
import os.imlive.floating.data.http.param.PlumFlowerRankParam;
import os.imlive.floating.data.http.param.PreloadUrlParam;
import os.imlive.floating.data.http.param.RecommendCommParam;
import os.imlive.floating.data.http.param.SendBarrageParam;
import os.imlive.floating.data.http.param.ShareSuccessParam;
import os.imlive.floating.data.http.param.SwitchEnableParam;
import os.imlive.floating.data.http.param.SwitchParam;
import os.imlive.floating.data.http.param.TaskParam;
import os.imlive.floating.data.http.param.UserInfoParam;
import os.imlive.floating.data.http.param.VoiceCallAnchorParam;
import os.imlive.floating.data.http.param.VoiceCallParam;
import os.imlive.floating.data.http.param.VoiceInviteParam;
import os.imlive.floating.data.http.param.VoiceRecentActiveUserParam;
import os.imlive.floating.data.http.param.WishListParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.im.payload.chat.ChatSayHelloText;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.floating.data.im.payload.live.LiveWishWindow;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.ApplyUser;
import os.imlive.floating.data.model.AudiencesInfo;
import os.imlive.floating.data.model.BeautyListInfo;
import os.imlive.floating.data.model.CallingUser;
import os.imlive.floating.data.model.ChatWorldModel;
import os.imlive.floating.data.model.CheckGiftInfo;
import os.imlive.floating.data.model.CommonInfo;
import os.imlive.floating.data.model.DayTaskInfo;
import os.imlive.floating.data.model.FaceEffectListInfo;
import os.imlive.floating.data.model.FamilyMembersModel;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.data.model.GiftAmountInfo;
import os.imlive.floating.data.model.GuardUserMessage;
import os.imlive.floating.data.model.LiveAdvertisementInfo;
import os.imlive.floating.data.model.LiveAudienceUser;
import os.imlive.floating.data.model.LiveCoverAuditInfo;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveGuardList;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.data.model.LivePrepare;
import os.imlive.floating.data.model.LiveRecommendInfo;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.LiveVoiceWindowList;
import os.imlive.floating.data.model.PlumFlowerRankModel;
import os.imlive.floating.data.model.PreloadUrlInfo;
import os.imlive.floating.data.model.RepayInfo;
import os.imlive.floating.data.model.SilenceStatus;
import os.imlive.floating.data.model.SwitchInfo;
import os.imlive.floating.data.model.UserCloseCallStatus;
import os.imlive.floating.data.model.UserInviteStatus;
import os.imlive.floating.data.model.UserRelation;
import os.imlive.floating.data.model.VoiceConnectorListInfo;
import os.imlive.floating.data.model.VoiceEntrance;
import os.imlive.floating.data.model.VoiceListAmount;
import os.imlive.floating.data.model.VoiceRecentActiveList;
import os.imlive.floating.data.model.VoiceWaitUser;
import os.imlive.floating.data.model.WeekEntranceList;
import os.imlive.floating.data.model.WishListInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths written with a leading slash are resolved by Retrofit against the root of the base URL's
 * host, and any path segment in the base URL is dropped. entryLive and entryBlackLive post to the
 * same /live/entry path and differ only in the param type wrapped in BaseParam, so only the body's
 * fields tell the two calls apart; like likewise reuses ExitLiveParam. Methods that take a raw
 * BaseParam or return a raw BaseResponse are not type-checked by the compiler, so the fields sent
 * and the payload read depend on what the caller puts in and casts out.
 */
public interface LiveService {

    //进入直播间
    @POST("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryLive(@Body BaseParam<EntryLiveParam> entryLiveParamBaseParam);

    //退出直播间
    @POST("/live/exit")
    LiveData<BaseResponse> exitLive(@Body BaseParam<ExitLiveParam> exitLiveParamBaseParam);

    //进入直播间（黑名单参数）
    @POST("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryBlackLive(@Body BaseParam<EntryBlackLiveParam> blackParam);

    //开播
    @POST("/live/on")
    LiveData<BaseResponse<LiveEntryData>> liveOn(@Body BaseParam<LiveOnParam> requestBean);

    //关播
    @POST("/live/off")
    LiveData<BaseResponse<LiveEntryData>> liveOff(@Body BaseParam<LiveOffParam> requestBean);

    //点赞
    @POST("/live/like")
    LiveData<BaseResponse> like(@Body BaseParam<ExitLiveParam> exitLiveParamBaseParam);

    //真爱H5链接
    @POST("/live/get/h5/url")
    LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl(@Body BaseParam<CommonUrlParam> commonUrlParamBaseParam);

    //守护用户列表
    @POST("/guard/info/users")
    LiveData<BaseResponse<LiveGuardList>> getGuardUsers(@Body BaseParam<AnchorParam> commonUrlParamBaseParam);

    //购买守护链接
    @POST(" /guard/info/buy/guardUrl")
    LiveData<BaseResponse<CommonInfo>> guardUrl(@Body BaseParam commonUrlParamBaseParam);

    //家族直播中的主播
    @POST("/live/guild/livingAnchors")
    LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembers(@Body BaseParam<FamilyMembersParam> commonUrlParamBaseParam);

    //直播间问候
    @POST("/live/liveGreet")
    LiveData<BaseResponse> liveGreet(@Body BaseParam<AnchorParam> familyMembersParamBaseParam);

    //分享成功
    @POST("/live/share")
    LiveData<BaseResponse> shareSuccess(@Body BaseParam<ShareSuccessParam> shareLiveParamBaseParam);

    //世界弹幕
    @POST("/live/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<SendBarrageParam> param);

    //直播大厅推荐
    @POST("/main/recommend/user/index")
    LiveData<BaseResponse<UserInfoParam>> recommendLive(@Body BaseParam param);

    //是否PK中
    @POST("/live/isPk")
    LiveData<BaseResponse> isPk(@Body BaseParam<AnchorParam> param);

    //快捷短语
    @POST("/live/chat/quickPhrase")
    LiveData<BaseResponse> getQuickPhrase(@Body BaseParam param);

    //观众列表
    @POST("/live/audiences")
    LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(@Body BaseParam<LivePageParam> param);

    //观众信息
    @POST("/live/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<LivePageParam> param);

    //查询管理员列表
    @POST("/live/administers")
    LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(@Body BaseParam<LivePageParam> param);


    //开盲盒
    @POST("/audience/opend/blind/box")
    LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(@Body BaseParam<OpenBlindBoxParam> param);


    //封面审核信息
    @POST("/pLive/liveCoverAudit/info")
    LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo(@Body BaseParam param);

    //上传封面
    @POST("/pLive/liveCoverAudit")
    LiveData<BaseResponse<Object>> liveCoverAudit(@Body BaseParam param);


    //梅花榜
    @POST("/beauty/getBeauty")
    LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRank(@Body BaseParam<PlumFlowerRankParam> param);


    //美颜列表
    @POST("/charge/activity/listBeauty")
    LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty(@Body BaseParam param);

    //分享直播
    @POST("/pLive/shareLive")
    LiveData<BaseResponse> shareLive(@Body BaseParam param);


    //预加载地址
    @POST("/live/preloadURL")
    LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(@Body BaseParam<PreloadUrlParam> param);

    //直播间广告位
    @POST("/live/liveAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement(@Body BaseParam param);

    //直播资源列表
    @POST("/live/liveresource/list")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceList(@Body BaseParam<LiveResourceParam> param);

    //直播资源列表v2
    @POST("/live/liveresource/list/v2")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(@Body BaseParam<LiveResourceParam> param);


    //推荐直播列表
    @POST("/main/recommend/living/anchors ")
    LiveData<BaseResponse<LiveHotData>> getLiveCommendList(@Body BaseParam<RecommendCommParam> liveHotParamBaseParam);

    /**
     * 心愿单列表
     */
    @POST("/anchor/wish/get/wish/list")
    LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(@Body BaseParam<WishListParam.WishListListParam> param);

    /**
     * 心愿单礼物数量
     */
    @POST("/anchor/wish/list/giftAmount")
    LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount(@Body BaseParam param);

    /**
     * 心愿单礼物
     */
    @POST("/anchor/wish/list/wishGift")
    LiveData<BaseResponse<List<Gift>>> getWishGift(@Body BaseParam<WishListParam.WishListGiftParam> param);


    /**
     * 心愿单入口
     */
    @POST("/anchor/wish/push/entrance")
    LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(@Body BaseParam<AnchorParam> param);

    /**
     * 心愿单回报列表
     */
    @POST("/anchor/wish/list/repay")
    LiveData<BaseResponse<List<RepayInfo>>> getRepay(@Body BaseParam<WishListParam.WishListRepayParam> param);

    /**
     * 购买心愿单
     */
    @POST("/anchor/wish/buy/wish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList(@Body BaseParam param);

    /**
     * 开启心愿单
     */
    @POST("/anchor/wish/open/wish")
    LiveData<BaseResponse> openWishList(@Body BaseParam<SwitchEnableParam> param);

    /**
     * 添加心愿单
     */
    @POST("/anchor/wish/add/wish/list")
    LiveData<BaseResponse> addWishList(@Body BaseParam<AddWishListParam> param);

    /**
     * 主播心愿单设置列表
     */
    @POST("/anchor/wish/listAnchorWish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish(@Body BaseParam param);

    /**
     * 可爱表情列表
     */
    @POST("/live/control/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect(@Body BaseParam param);

    /**
     * 购买可爱表情
     */
    @POST("/live/buy/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect(@Body BaseParam param);

    /**
     * 语音连线窗口列表
     */
    @POST("/voice/listWindow")
    LiveData<BaseResponse<List<LiveVoiceWindowList.LiveVoiceWindowInfo>>> voiceListWindow(@Body BaseParam param);

    /**
     * 语音连线金额
     */
    @POST("/voice/listAmount")
    LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(@Body BaseParam param);

    /**
     * 主播连线用户列表
     */
    @POST("/voice/anchor/connector")
    LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(@Body BaseParam<VoiceCallParam> param);

    /**
     * 获取声网令牌
     */
    @POST("/voice/getToken")
    LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(@Body BaseParam param);

    /**
     * 申请语音连线
     */
    @POST("/voice/applyCall")
    LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(@Body BaseParam param);


    /**
     * 主播获取申请连线用户
     */
    @POST("/voice/anchor/applyUser")
    LiveData<BaseResponse<ApplyUser>> getApplyUser(@Body BaseParam param);

    /**
     * 等待连线用户信息
     */
    @POST("/voice/user/waitUser")
    LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(@Body BaseParam param);

    /**
     * 用户取消申请连线
     */
    @POST("/voice/cancelApplyCall")
    LiveData<BaseResponse> voiceCancelApplyCall(@Body BaseParam param);


    /**
     * 获取声网令牌 主播同意邀请
     */
    @POST("voice/anchor/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(@Body BaseParam param);

    /**
     * 获取通话方信息(主播)
     */
    @POST("/voice/anchor/callInfo")
    LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(@Body BaseParam<VoiceCallAnchorParam> param);

    /**
     * 获取通话中用户
     */
    @POST("/voice/user/callingUser")
    LiveData<BaseResponse<List<CallingUser>>> callingUser(@Body BaseParam<VoiceCallParam> param);

    /**
     * 获取主播最近活跃用户
     */
    @POST("/voice/anchor/activeUser")
    LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(@Body BaseParam<VoiceRecentActiveUserParam> param);

    /**
     * 邀请用户通话
     */
    @POST("/voice/invite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(@Body BaseParam<VoiceInviteParam> param);

    /**
     * 获取通话方信息(用户)
     */
    @POST("/voice/user/callInfo")
    LiveData<BaseResponse<CallingUser>> getCallInfo(@Body BaseParam<VoiceCallParam> param);

    /**
     * 用户同意邀请
     */
    @POST("/voice/user/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(@Body BaseParam param);

    /**
     * 用户静音
     */
    @POST("/voice/user/silence")
    LiveData<BaseResponse<SilenceStatus>> userSilence(@Body BaseParam param);

    /**
     * 主播静音
     */
    @POST("/voice/anchor/silence")
    LiveData<BaseResponse<SilenceStatus>> anchorSilence(@Body BaseParam param);

    /**
     * 主播挂断
     */
    @POST("/voice/anchor/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(@Body BaseParam param);

    /**
     * 用户挂断
     */
    @POST("/voice/user/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(@Body BaseParam param);

    /**
     * 拒绝邀请
     */
    @POST("/voice/refuseInvite")
    LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(@Body BaseParam param);

    /**
     * 语音入口
     */
    @POST("/voice/entrance")
    LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(@Body BaseParam param);

    /**
     * 周榜入口
     */
    @POST("/week/entrance")
    LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(@Body BaseParam<AnchorParam> param);

    /**
     * 直播间开关
     */
    @POST("/voice/getSwitch")
    LiveData<BaseResponse<SwitchInfo>> getSwitch(@Body BaseParam param);

    /**
     * 直播间一些开关更新
     */
    @POST("/voice/updateSwitch")
    LiveData<BaseResponse> updateSwitch(@Body BaseParam<SwitchParam> param);


    /**
     * 直播间准备检测
     */
    @POST("/live/prepare")
    LiveData<BaseResponse<LivePrepare>> prepare(@Body BaseParam param);

    /**
     * 检查心愿礼物
     */
    @POST("/g/check/WishGift")
    LiveData<BaseResponse<CheckGiftInfo>> checkGift(@Body BaseParam<GiftIdParam> param);

    /**
     * 获取红包直播间
     */
    @POST("/m/getRedEnvelopeLiveRoom")
    LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(@Body BaseParam<LiveRoomLinkParam> param);

    /**
     * 助力盲盒
     */
    @POST("/tasks/assist/grab/box")
    LiveData<BaseResponse<ChatSayHelloText>> box(@Body BaseParam<HelpBlindBoxParam> param);

    /**
     * 用户开盲盒
     */
    @POST("/audience/mail/opend/blind/box")
    LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(@Body BaseParam<OpenBlindBoxParam> param);

    /**
     * 获取守护用户信息
     */
    @POST("/guard/info/user/message")
    LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(@Body BaseParam<AnchorParam> param);

    /**推荐直播间状态**/
    @POST("/main/recommend/living/anchors/state")
    LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(@Body BaseParam<RecommendCommParam> liveHotParamBaseParam);

    /**赠送守护接口*/
    @POST("/guard/info/buy/guard")
    LiveData<BaseResponse> buyGuard(@Body BaseParam<GuardParam> param);

    /**
     * 任务列表
     */
    @POST("/live/assignment")
    LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList(@Body BaseParam param);

    /**
     * 领任务奖励
     */
    @POST("/live/assignment/reward")
    LiveData<BaseResponse> getTaskReward(@Body BaseParam<TaskParam> param);

    //家族直播列表
    @POST("/main/recommend/living/guildAnchors")
    LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(@Body BaseParam<RecommendCommParam> liveHotParamBaseParam);



}
