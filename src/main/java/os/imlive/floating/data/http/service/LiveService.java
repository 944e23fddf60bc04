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

import t.s.a;
import t.s.l_2;

public interface LiveService {

    //进入直播间
    @l_2("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryLive(@a BaseParam<EntryLiveParam> entryLiveParamBaseParam);

    //退出直播间
    @l_2("/live/exit")
    LiveData<BaseResponse> exitLive(@a BaseParam<ExitLiveParam> exitLiveParamBaseParam);

    //进入直播间（黑名单参数）
    @l_2("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryBlackLive(@a BaseParam<EntryBlackLiveParam> blackParam);

    //开播
    @l_2("/live/on")
    LiveData<BaseResponse<LiveEntryData>> liveOn(@a BaseParam<LiveOnParam> requestBean);

    //关播
    @l_2("/live/off")
    LiveData<BaseResponse<LiveEntryData>> liveOff(@a BaseParam<LiveOffParam> requestBean);

    //点赞
    @l_2("/live/like")
    LiveData<BaseResponse> like(@a BaseParam<ExitLiveParam> exitLiveParamBaseParam);

    //真爱H5链接
    @l_2("/live/get/h5/url")
    LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl(@a BaseParam<CommonUrlParam> commonUrlParamBaseParam);

    //守护用户列表
    @l_2("/guard/info/users")
    LiveData<BaseResponse<LiveGuardList>> getGuardUsers(@a BaseParam<AnchorParam> commonUrlParamBaseParam);

    //购买守护链接
    @l_2(" /guard/info/buy/guardUrl")
    LiveData<BaseResponse<CommonInfo>> guardUrl(@a BaseParam commonUrlParamBaseParam);

    //家族直播中的主播
    @l_2("/live/guild/livingAnchors")
    LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembers(@a BaseParam<FamilyMembersParam> commonUrlParamBaseParam);

    //直播间问候
    @l_2("/live/liveGreet")
    LiveData<BaseResponse> liveGreet(@a BaseParam<AnchorParam> familyMembersParamBaseParam);

    //分享成功
    @l_2("/live/share")
    LiveData<BaseResponse> shareSuccess(@a BaseParam<ShareSuccessParam> shareLiveParamBaseParam);

    //世界弹幕
    @l_2("/live/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@a BaseParam<SendBarrageParam> param);

    //直播大厅推荐
    @l_2("/main/recommend/user/index")
    LiveData<BaseResponse<UserInfoParam>> recommendLive(@a BaseParam param);

    //是否PK中
    @l_2("/live/isPk")
    LiveData<BaseResponse> isPk(@a BaseParam<AnchorParam> param);

    //快捷短语
    @l_2("/live/chat/quickPhrase")
    LiveData<BaseResponse> getQuickPhrase(@a BaseParam param);

    //观众列表
    @l_2("/live/audiences")
    LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(@a BaseParam<LivePageParam> param);

    //观众信息
    @l_2("/live/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(@a BaseParam<LivePageParam> param);

    //查询管理员列表
    @l_2("/live/administers")
    LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(@a BaseParam<LivePageParam> param);


    //开盲盒
    @l_2("/audience/opend/blind/box")
    LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(@a BaseParam<OpenBlindBoxParam> param);


    //封面审核信息
    @l_2("/pLive/liveCoverAudit/info")
    LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo(@a BaseParam param);

    //上传封面
    @l_2("/pLive/liveCoverAudit")
    LiveData<BaseResponse<Object>> liveCoverAudit(@a BaseParam param);


    //梅花榜
    @l_2("/beauty/getBeauty")
    LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRank(@a BaseParam<PlumFlowerRankParam> param);


    //美颜列表
    @l_2("/charge/activity/listBeauty")
    LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty(@a BaseParam param);

    //分享直播
    @l_2("/pLive/shareLive")
    LiveData<BaseResponse> shareLive(@a BaseParam param);


    //预加载地址
    @l_2("/live/preloadURL")
    LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(@a BaseParam<PreloadUrlParam> param);

    //直播间广告位
    @l_2("/live/liveAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement(@a BaseParam param);

    //直播资源列表
    @l_2("/live/liveresource/list")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceList(@a BaseParam<LiveResourceParam> param);

    //直播资源列表v2
    @l_2("/live/liveresource/list/v2")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(@a BaseParam<LiveResourceParam> param);


    //推荐直播列表
    @l_2("/main/recommend/living/anchors ")
    LiveData<BaseResponse<LiveHotData>> getLiveCommendList(@a BaseParam<RecommendCommParam> liveHotParamBaseParam);

    /**
     * 心愿单列表
     */
    @l_2("/anchor/wish/get/wish/list")
    LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(@a BaseParam<WishListParam.WishListListParam> param);

    /**
     * 心愿单礼物数量
     */
    @l_2("/anchor/wish/list/giftAmount")
    LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount(@a BaseParam param);

    /**
     * 心愿单礼物
     */
    @l_2("/anchor/wish/list/wishGift")
    LiveData<BaseResponse<List<Gift>>> getWishGift(@a BaseParam<WishListParam.WishListGiftParam> param);


    /**
     * 心愿单入口
     */
    @l_2("/anchor/wish/push/entrance")
    LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(@a BaseParam<AnchorParam> param);

    /**
     * 心愿单回报列表
     */
    @l_2("/anchor/wish/list/repay")
    LiveData<BaseResponse<List<RepayInfo>>> getRepay(@a BaseParam<WishListParam.WishListRepayParam> param);

    /**
     * 购买心愿单
     */
    @l_2("/anchor/wish/buy/wish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList(@a BaseParam param);

    /**
     * 开启心愿单
     */
    @l_2("/anchor/wish/open/wish")
    LiveData<BaseResponse> openWishList(@a BaseParam<SwitchEnableParam> param);

    /**
     * 添加心愿单
     */
    @l_2("/anchor/wish/add/wish/list")
    LiveData<BaseResponse> addWishList(@a BaseParam<AddWishListParam> param);

    /**
     * 主播心愿单设置列表
     */
    @l_2("/anchor/wish/listAnchorWish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish(@a BaseParam param);

    /**
     * 可爱表情列表
     */
    @l_2("/live/control/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect(@a BaseParam param);

    /**
     * 购买可爱表情
     */
    @l_2("/live/buy/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect(@a BaseParam param);

    /**
     * 语音连线窗口列表
     */
    @l_2("/voice/listWindow")
    LiveData<BaseResponse<List<LiveVoiceWindowList.LiveVoiceWindowInfo>>> voiceListWindow(@a BaseParam param);

    /**
     * 语音连线金额
     */
    @l_2("/voice/listAmount")
    LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(@a BaseParam param);

    /**
     * 主播连线用户列表
     */
    @l_2("/voice/anchor/connector")
    LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(@a BaseParam<VoiceCallParam> param);

    /**
     * 获取声网令牌
     */
    @l_2("/voice/getToken")
    LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(@a BaseParam param);

    /**
     * 申请语音连线
     */
    @l_2("/voice/applyCall")
    LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(@a BaseParam param);


    /**
     * 主播获取申请连线用户
     */
    @l_2("/voice/anchor/applyUser")
    LiveData<BaseResponse<ApplyUser>> getApplyUser(@a BaseParam param);

    /**
     * 等待连线用户信息
     */
    @l_2("/voice/user/waitUser")
    LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(@a BaseParam param);

    /**
     * 用户取消申请连线
     */
    @l_2("/voice/cancelApplyCall")
    LiveData<BaseResponse> voiceCancelApplyCall(@a BaseParam param);


    /**
     * 获取声网令牌 主播同意邀请
     */
    @l_2("voice/anchor/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(@a BaseParam param);

    /**
     * 获取通话方信息(主播)
     */
    @l_2("/voice/anchor/callInfo")
    LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(@a BaseParam<VoiceCallAnchorParam> param);

    /**
     * 获取通话中用户
     */
    @l_2("/voice/user/callingUser")
    LiveData<BaseResponse<List<CallingUser>>> callingUser(@a BaseParam<VoiceCallParam> param);

    /**
     * 获取主播最近活跃用户
     */
    @l_2("/voice/anchor/activeUser")
    LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(@a BaseParam<VoiceRecentActiveUserParam> param);

    /**
     * 邀请用户通话
     */
    @l_2("/voice/invite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(@a BaseParam<VoiceInviteParam> param);

    /**
     * 获取通话方信息(用户)
     */
    @l_2("/voice/user/callInfo")
    LiveData<BaseResponse<CallingUser>> getCallInfo(@a BaseParam<VoiceCallParam> param);

    /**
     * 用户同意邀请
     */
    @l_2("/voice/user/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(@a BaseParam param);

    /**
     * 用户静音
     */
    @l_2("/voice/user/silence")
    LiveData<BaseResponse<SilenceStatus>> userSilence(@a BaseParam param);

    /**
     * 主播静音
     */
    @l_2("/voice/anchor/silence")
    LiveData<BaseResponse<SilenceStatus>> anchorSilence(@a BaseParam param);

    /**
     * 主播挂断
     */
    @l_2("/voice/anchor/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(@a BaseParam param);

    /**
     * 用户挂断
     */
    @l_2("/voice/user/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(@a BaseParam param);

    /**
     * 拒绝邀请
     */
    @l_2("/voice/refuseInvite")
    LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(@a BaseParam param);

    /**
     * 语音入口
     */
    @l_2("/voice/entrance")
    LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(@a BaseParam param);

    /**
     * 周榜入口
     */
    @l_2("/week/entrance")
    LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(@a BaseParam<AnchorParam> param);

    /**
     * 直播间开关
     */
    @l_2("/voice/getSwitch")
    LiveData<BaseResponse<SwitchInfo>> getSwitch(@a BaseParam param);

    /**
     * 直播间一些开关更新
     */
    @l_2("/voice/updateSwitch")
    LiveData<BaseResponse> updateSwitch(@a BaseParam<SwitchParam> param);


    /**
     * 直播间准备检测
     */
    @l_2("/live/prepare")
    LiveData<BaseResponse<LivePrepare>> prepare(@a BaseParam param);

    /**
     * 检查心愿礼物
     */
    @l_2("/g/check/WishGift")
    LiveData<BaseResponse<CheckGiftInfo>> checkGift(@a BaseParam<GiftIdParam> param);

    /**
     * 获取红包直播间
     */
    @l_2("/m/getRedEnvelopeLiveRoom")
    LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(@a BaseParam<LiveRoomLinkParam> param);

    /**
     * 助力盲盒
     */
    @l_2("/tasks/assist/grab/box")
    LiveData<BaseResponse<ChatSayHelloText>> box(@a BaseParam<HelpBlindBoxParam> param);

    /**
     * 用户开盲盒
     */
    @l_2("/audience/mail/opend/blind/box")
    LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(@a BaseParam<OpenBlindBoxParam> param);

    /**
     * 获取守护用户信息
     */
    @l_2("/guard/info/user/message")
    LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(@a BaseParam<AnchorParam> param);

    /**推荐直播间状态**/
    @l_2("/main/recommend/living/anchors/state")
    LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(@a BaseParam<RecommendCommParam> liveHotParamBaseParam);

    /**赠送守护接口*/
    @l_2("/guard/info/buy/guard")
    LiveData<BaseResponse> buyGuard(@a BaseParam<GuardParam> param);

    /**
     * 任务列表
     */
    @l_2("/live/assignment")
    LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList(@a BaseParam param);

    /**
     * 领任务奖励
     */
    @l_2("/live/assignment/reward")
    LiveData<BaseResponse> getTaskReward(@a BaseParam<TaskParam> param);

    //家族直播列表
    @l_2("/main/recommend/living/guildAnchors")
    LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(@a BaseParam<RecommendCommParam> liveHotParamBaseParam);



}
