/*
 * Collects the live-room server requests behind one ViewModel, together with a few holders for
 * shared room state. Each request method wraps its arguments in a param object, wraps that in a
 * BaseParam, asks ServiceFactory for a LiveService or RedPacketService, and returns that call's
 * LiveData unchanged, keeping nothing between calls. Methods that take no arguments send an empty
 * BaseParam. Seven MutableLiveData fields hold room state, and their setters use postValue. No
 * request method reads or writes those fields, so callers observe a request's result and then push
 * what they need into a holder themselves.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.AddWishListParam;
import os.imlive.floating.data.http.param.AnchorParam;
import os.imlive.floating.data.http.param.AnchorSilenceParam;
import os.imlive.floating.data.http.param.AnchorUuidLidParam;
import os.imlive.floating.data.http.param.ApplyUserParam;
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
import os.imlive.floating.data.http.param.LiveRedPacketListParam;
import os.imlive.floating.data.http.param.LiveRedPacketParam;
import os.imlive.floating.data.http.param.LiveResourceParam;
import os.imlive.floating.data.http.param.LiveRoomLinkParam;
import os.imlive.floating.data.http.param.OpenBlindBoxParam;
import os.imlive.floating.data.http.param.PlumFlowerRankParam;
import os.imlive.floating.data.http.param.PreloadUrlParam;
import os.imlive.floating.data.http.param.RankInApplyParam;
import os.imlive.floating.data.http.param.RecommendCommParam;
import os.imlive.floating.data.http.param.SendBarrageParam;
import os.imlive.floating.data.http.param.ShareSuccessParam;
import os.imlive.floating.data.http.param.SwitchEnableParam;
import os.imlive.floating.data.http.param.SwitchParam;
import os.imlive.floating.data.http.param.TaskParam;
import os.imlive.floating.data.http.param.UserAgreeInviteParam;
import os.imlive.floating.data.http.param.UserCloseCallParam;
import os.imlive.floating.data.http.param.UserInfoParam;
import os.imlive.floating.data.http.param.UserRefuseInviteParam;
import os.imlive.floating.data.http.param.UserSilenceParam;
import os.imlive.floating.data.http.param.VoiceCallAnchorParam;
import os.imlive.floating.data.http.param.VoiceCallParam;
import os.imlive.floating.data.http.param.VoiceEntranceParam;
import os.imlive.floating.data.http.param.VoiceInviteParam;
import os.imlive.floating.data.http.param.VoiceRecentActiveUserParam;
import os.imlive.floating.data.http.param.WishListParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.LiveService;
import os.imlive.floating.data.http.service.RedPacketService;
import os.imlive.floating.data.im.payload.chat.ChatSayHelloText;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.floating.data.im.payload.live.LiveWishWindow;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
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
import os.imlive.floating.data.model.LiveCoverAuditParams;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveGuardList;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.data.model.LiveOnData;
import os.imlive.floating.data.model.LivePrepare;
import os.imlive.floating.data.model.LiveRecommendInfo;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.LiveRedPacketResultInfo;
import os.imlive.floating.data.model.LiveRedPacketRewardInfo;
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

/**
 * As a ViewModel it outlives configuration changes, so the seven holders keep their last posted
 * values across them. The request methods keep no state and give each caller a fresh LiveData.
 */
public class LiveViewModel extends ViewModel {
    /**
     * Filled only through setLiveOnResponse. liveOn's LiveData carries LiveEntryData rather than
     * LiveOnData, so nothing in this class fills this holder from that call.
     */
    public final MutableLiveData<LiveOnData> mLiveOnLiveData = new MutableLiveData<>();
    /**
     * This class gives it no setter, so it can only be written through the public field or the
     * MutableLiveData that getLiveOffLiveData returns.
     */
    public final MutableLiveData<LiveEntryData> mLiveOffLiveData = new MutableLiveData<>();
    /**
     * Filled by setLiveEntryData. It holds the same payload type that entryLive's response
     * carries.
     */
    public final MutableLiveData<LiveEntryData> mLiveEntryLiveData = new MutableLiveData<>();
    /**
     * The separate holder for black-room entries, filled by setBlackLiveEntryLiveData. It matches
     * the payload type of entryBlackLive.
     */
    public final MutableLiveData<LiveEntryData> mBlackLiveEntryLiveData = new MutableLiveData<>();
    /**
     * It has no initial value, so getValue returns null and observers get no callback until the
     * first setRendering; readers must handle null rather than assume false.
     */
    public final MutableLiveData<Boolean> mRenderingLiveData = new MutableLiveData<>();
    /**
     * Written by setAnchorLiveData; it starts empty like the other holders.
     */
    public final MutableLiveData<Anchor> anchorLiveData = new MutableLiveData<>();
    /**
     * Filled by setStringListData. The list object is posted as passed in, so changes a caller
     * makes to it later show through to observers.
     */
    public final MutableLiveData<List<String>> mIsStringListData = new MutableLiveData<>();

    /**
     * isSilence is an int flag, not a boolean, and is sent as given. The SilenceStatus in the
     * response reflects what the server applied.
     */
    public LiveData<BaseResponse<SilenceStatus>> anchorSilence(long liveId, int isSilence) {
        AnchorSilenceParam param = new AnchorSilenceParam(liveId, isSilence);
        return ServiceFactory.create(LiveService.class).anchorSilence(new BaseParam<>(param));
    }

    /**
     * The response has no typed body, so callers can only inspect the BaseResponse fields. type
     * and month go to GuardParam unchecked, so zero or negative values reach the server as they
     * are.
     */
    public LiveData<BaseResponse> buyGuard(long userId, long anchorId, int type, int month) {
        GuardParam param = new GuardParam(userId, anchorId, type, month);
        return ServiceFactory.create(LiveService.class).buyGuard(new BaseParam<>(param));
    }

    /**
     * isCover and platform are int codes passed straight into LiveCoverAuditParams. The body type
     * is Object, so callers must cast whatever payload comes back.
     */
    public LiveData<BaseResponse<Object>> liveCoverAudit(String url, int isCover, int platform) {
        LiveCoverAuditParams param = new LiveCoverAuditParams(url, isCover, platform);
        return ServiceFactory.create(LiveService.class).liveCoverAudit(new BaseParam<>(param));
    }

    /**
     * getGuardUserMessage and getGuardUsers send the same one-field AnchorParam and differ only in
     * the service method they call.
     */
    public LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(long anchorId) {
        AnchorParam param = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).getGuardUserMessage(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveGuardList>> getGuardUsers(long anchorId) {
        AnchorParam param = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).getGuardUsers(new BaseParam<>(param));
    }

    /**
     * uid and giftId go into GiftIdParam in that order; the returned CheckGiftInfo says what the
     * server decided for that pair.
     */
    public LiveData<BaseResponse<CheckGiftInfo>> checkGift(long uid, long giftId) {
        GiftIdParam param = new GiftIdParam(uid, giftId);
        return ServiceFactory.create(LiveService.class).checkGift(new BaseParam<>(param));
    }

    /**
     * The key "trueLove" is fixed here, so every call asks for the same common URL entry. Other
     * URL entries would need another CommonUrlParam key.
     */
    public LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl() {
        CommonUrlParam param = new CommonUrlParam("trueLove");
        return ServiceFactory.create(LiveService.class).getTrueLoveUrl(new BaseParam<>(param));
    }

    /**
     * Sends an empty BaseParam because the endpoint takes no arguments; this holds for every
     * no-argument request in this class.
     */
    public LiveData<BaseResponse<CommonInfo>> guardUrl() {
        return ServiceFactory.create(LiveService.class).guardUrl(new BaseParam<>());
    }

    public LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo() {
        return ServiceFactory.create(LiveService.class).liveCoverAuditInfo(new BaseParam<>());
    }

    /**
     * VoiceCallAnchorParam is filled user first, then typeId; getAnchorCallInfo builds it the same
     * way for the same pair.
     */
    public LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(long userId, long typeId) {
        VoiceCallAnchorParam param = new VoiceCallAnchorParam(userId, typeId);
        return ServiceFactory.create(LiveService.class).anchorCloseCall(new BaseParam<>(param));
    }

    /**
     * Mind the argument order: the constructor receives size second and page third, the reverse of
     * this method's own parameters. A call applyUser(7, 2, 20) builds ApplyUserParam(7, 20, 2).
     */
    public LiveData<BaseResponse<ApplyUser>> applyUser(long anchorId, int page, int size) {
        ApplyUserParam param = new ApplyUserParam(anchorId, size, page);
        return ServiceFactory.create(LiveService.class).getApplyUser(new BaseParam<>(param));
    }

    /**
     * Passes the room-link code string unchanged with the uid. The reply is typed as
     * ChatSayHelloText, the same payload type that userOpenBlindBox and box use.
     */
    public LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(long uid, String code) {
        LiveRoomLinkParam param = new LiveRoomLinkParam(uid, code);
        return ServiceFactory.create(LiveService.class).getRedEnvelopeLiveRoom(new BaseParam<>(param));
    }

    /**
     * Shares OpenBlindBoxParam with openBlindBox below; the two differ only in endpoint and in the
     * reply type, ChatSayHelloText here and LiveBlindBoxResult there.
     */
    public LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(long blindId, long uid) {
        OpenBlindBoxParam param = new OpenBlindBoxParam(blindId, uid);
        return ServiceFactory.create(LiveService.class).userOpenBlindBox(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(long blindId, long uid) {
        OpenBlindBoxParam param = new OpenBlindBoxParam(blindId, uid);
        return ServiceFactory.create(LiveService.class).openBlindBox(new BaseParam<>(param));
    }

    /**
     * The caller's item list is wrapped as given; an empty list is sent as an empty list and not
     * filtered here.
     */
    public LiveData<BaseResponse> addWishList(List<AddWishListParam.WishListItemParam> data) {
        AddWishListParam param = new AddWishListParam(data);
        return ServiceFactory.create(LiveService.class).addWishList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(long anchorId) {
        AnchorParam param = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).getWishEntrance(new BaseParam<>(param));
    }

    /**
     * room is an int passed next to anchorId in the nested WishListListParam. The reply is the
     * nested WishListList type.
     */
    public LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(long anchorId, int room) {
        WishListParam.WishListListParam param = new WishListParam.WishListListParam(anchorId, room);
        return ServiceFactory.create(LiveService.class).getWishList(new BaseParam<>(param));
    }

    /**
     * All ids go in one request, so a single call covers the whole list of wish gifts.
     */
    public LiveData<BaseResponse<List<Gift>>> getWishGift(List<Long> giftId) {
        WishListParam.WishListGiftParam param = new WishListParam.WishListGiftParam(giftId);
        return ServiceFactory.create(LiveService.class).getWishGift(new BaseParam<>(param));
    }

    /**
     * The Integer list is wrapped unchanged in WishListRepayParam, and the reply gives one
     * RepayInfo per entry the server returns.
     */
    public LiveData<BaseResponse<List<RepayInfo>>> getRepay(List<Integer> data) {
        WishListParam.WishListRepayParam param = new WishListParam.WishListRepayParam(data);
        return ServiceFactory.create(LiveService.class).getRepay(new BaseParam<>(param));
    }

    /**
     * The open flag goes through SwitchEnableParam, so true and false use the same endpoint with
     * the flag telling it which way.
     */
    public LiveData<BaseResponse> openWishList(boolean open) {
        SwitchEnableParam param = new SwitchEnableParam(open);
        return ServiceFactory.create(LiveService.class).openWishList(new BaseParam<>(param));
    }

    /**
     * The reply has no typed body; the answer has to be read from the raw BaseResponse.
     */
    public LiveData<BaseResponse> isPk(long anchorId) {
        AnchorParam param = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).isPk(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembersData(long anchorId) {
        FamilyMembersParam param = new FamilyMembersParam(anchorId);
        return ServiceFactory.create(LiveService.class).getFamilyMembers(new BaseParam<>(param));
    }

    /**
     * The userId is sent inside an AnchorParam, so the server gets it in the same field it reads
     * for an anchor id elsewhere.
     */
    public LiveData<BaseResponse> liveGreet(long userId) {
        AnchorParam param = new AnchorParam(userId);
        return ServiceFactory.create(LiveService.class).liveGreet(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRankData(long userId) {
        PlumFlowerRankParam param = new PlumFlowerRankParam(userId);
        return ServiceFactory.create(LiveService.class).getPlumFlowerRank(new BaseParam<>(param));
    }

    /**
     * getFaceEffect and buyFaceEffect both send an empty BaseParam and both yield
     * FaceEffectListInfo, so only the endpoint differs.
     */
    public LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect() {
        return ServiceFactory.create(LiveService.class).getFaceEffect(new BaseParam<>());
    }

    public LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect() {
        return ServiceFactory.create(LiveService.class).buyFaceEffect(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty() {
        return ServiceFactory.create(LiveService.class).listBeauty(new BaseParam<>());
    }

    /**
     * listAnchorWish and buyWishList mirror the face-effect pair: no arguments and the same
     * WishListSetList reply.
     */
    public LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish() {
        return ServiceFactory.create(LiveService.class).listAnchorWish(new BaseParam<>());
    }

    public LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList() {
        return ServiceFactory.create(LiveService.class).buyWishList(new BaseParam<>());
    }

    /**
     * Returns an AgoraChannelToken for the (liveId, anchorId) pair. voiceInvite and
     * voiceAnchorAgreeInvite below also return tokens but build a VoiceInviteParam from the same
     * two values.
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(long liveId, long anchorId) {
        AnchorUuidLidParam param = new AnchorUuidLidParam(liveId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceGetToken(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(long liveId, long anchorId) {
        VoiceInviteParam param = new VoiceInviteParam(liveId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceInvite(new BaseParam<>(param));
    }

    /**
     * Uses the same VoiceInviteParam as voiceInvite, so the inviting side and the agreeing side
     * send identical fields and differ only in endpoint.
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(long liveId, long anchorId) {
        VoiceInviteParam param = new VoiceInviteParam(liveId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceAnchorAgreeInvite(new BaseParam<>(param));
    }

    /**
     * VoiceEntranceParam takes anchorId first and userId second, the same order as this method.
     */
    public LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(long anchorId, long userId) {
        VoiceEntranceParam param = new VoiceEntranceParam(anchorId, userId);
        return ServiceFactory.create(LiveService.class).voiceEntrance(new BaseParam<>(param));
    }

    /**
     * Uses the one-argument VoiceCallParam form with just the anchor id; callingUser builds it the
     * same way.
     */
    public LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(long anchorId) {
        VoiceCallParam param = new VoiceCallParam(anchorId);
        return ServiceFactory.create(LiveService.class).voiceConnector(new BaseParam<>(param));
    }

    /**
     * The three paged audience calls share one LivePageParam built in the order anchorId, sceneId,
     * pageNum, pageSize, and differ only in endpoint and reply type.
     */
    public LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(long anchorId, long sceneId, int pageNum, int pageSize) {
        LivePageParam param = new LivePageParam(anchorId, sceneId, pageNum, pageSize);
        return ServiceFactory.create(LiveService.class).fetchAudiencesInfo(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(long anchorId, long sceneId, int pageNum, int pageSize) {
        LivePageParam param = new LivePageParam(anchorId, sceneId, pageNum, pageSize);
        return ServiceFactory.create(LiveService.class).fetchAudiences(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(long anchorId, long sceneId, int pageNum, int pageSize) {
        LivePageParam param = new LivePageParam(anchorId, sceneId, pageNum, pageSize);
        return ServiceFactory.create(LiveService.class).fetchAdmins(new BaseParam<>(param));
    }

    /**
     * Here the two-argument VoiceCallParam is filled anchor first and user second. voiceApplyCall
     * and voiceCancelApplyCall fill it user first, so keep each site's order when editing.
     */
    public LiveData<BaseResponse<List<LiveVoiceWindowList.LiveVoiceWindowInfo>>> voiceListWindow(long anchorId, long uid) {
        VoiceCallParam param = new VoiceCallParam(anchorId, uid);
        return ServiceFactory.create(LiveService.class).voiceListWindow(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(long anchorId, long uid) {
        VoiceCallParam param = new VoiceCallParam(anchorId, uid);
        return ServiceFactory.create(LiveService.class).voiceListAmount(new BaseParam<>(param));
    }

    /**
     * page and size are passed in signature order here, unlike applyUser and the recommend list
     * calls.
     */
    public LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(long anchorId, long uid, int page, int size) {
        VoiceRecentActiveUserParam param = new VoiceRecentActiveUserParam(anchorId, uid, page, size);
        return ServiceFactory.create(LiveService.class).voiceRecentActiveUser(new BaseParam<>(param));
    }

    /**
     * RankInApplyParam gets anchorId, page, size in signature order; the reply lists users waiting
     * to connect.
     */
    public LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(long anchorId, int page, int size) {
        RankInApplyParam param = new RankInApplyParam(anchorId, page, size);
        return ServiceFactory.create(LiveService.class).voiceUserWaitUser(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(long uid) {
        PreloadUrlParam param = new PreloadUrlParam(uid);
        return ServiceFactory.create(LiveService.class).fetchPreloadUrlInfo(new BaseParam<>(param));
    }

    /**
     * Sends the same ExitLiveParam that exitLive and the red-packet live call use; only the
     * endpoint tells them apart.
     */
    public LiveData<BaseResponse> likeOperation(long anchorId) {
        ExitLiveParam param = new ExitLiveParam(anchorId);
        return ServiceFactory.create(LiveService.class).like(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> exitLive(long anchorId) {
        ExitLiveParam param = new ExitLiveParam(anchorId);
        return ServiceFactory.create(LiveService.class).exitLive(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList() {
        return ServiceFactory.create(LiveService.class).fetchTaskList(new BaseParam<>());
    }

    public LiveData<BaseResponse<SwitchInfo>> getSwitch() {
        return ServiceFactory.create(LiveService.class).getSwitch(new BaseParam<>());
    }

    /**
     * The task id goes into TaskParam alone. The reply has no typed body, so success is read from
     * the BaseResponse fields.
     */
    public LiveData<BaseResponse> getTaskReward(long id) {
        TaskParam param = new TaskParam(id);
        return ServiceFactory.create(LiveService.class).getTaskReward(new BaseParam<>(param));
    }

    /**
     * type is an int code sent unchanged. getSwitch returns the resulting SwitchInfo, so callers
     * can refetch it after an update.
     */
    public LiveData<BaseResponse> updateSwitch(int type) {
        SwitchParam param = new SwitchParam(type);
        return ServiceFactory.create(LiveService.class).updateSwitch(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> shareLive() {
        return ServiceFactory.create(LiveService.class).shareLive(new BaseParam<>());
    }

    public LiveData<BaseResponse> getQuickPhrase() {
        return ServiceFactory.create(LiveService.class).getQuickPhrase(new BaseParam<>());
    }

    /**
     * The constructor takes id before type, the reverse of this method's parameters:
     * shareSuccess(3, 42) builds ShareSuccessParam(42, 3).
     */
    public LiveData<BaseResponse> shareSuccess(int type, long id) {
        ShareSuccessParam param = new ShareSuccessParam(id, type);
        return ServiceFactory.create(LiveService.class).shareSuccess(new BaseParam<>(param));
    }

    /**
     * Arguments are swapped at the constructor as well: content goes first and id second. The
     * service method called is sendGlobalBarrage, not sendBarrage.
     */
    public LiveData<BaseResponse<ChatWorldModel>> sendBarrage(long id, String content) {
        SendBarrageParam param = new SendBarrageParam(content, id);
        return ServiceFactory.create(LiveService.class).sendGlobalBarrage(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<ChatSayHelloText>> box(long blindId) {
        HelpBlindBoxParam param = new HelpBlindBoxParam(blindId);
        return ServiceFactory.create(LiveService.class).box(new BaseParam<>(param));
    }

    /**
     * liveOff, entryLive and entryBlackLive each wrap one id in their own param type and reply
     * with LiveEntryData, which the entry holders above can store.
     */
    public LiveData<BaseResponse<LiveEntryData>> liveOff(long id) {
        LiveOffParam param = new LiveOffParam(id);
        return ServiceFactory.create(LiveService.class).liveOff(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveEntryData>> entryLive(long id) {
        EntryLiveParam param = new EntryLiveParam(id);
        return ServiceFactory.create(LiveService.class).entryLive(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveEntryData>> entryBlackLive(long id) {
        EntryBlackLiveParam param = new EntryBlackLiveParam(id);
        return ServiceFactory.create(LiveService.class).entryBlackLive(new BaseParam<>(param));
    }

    /**
     * The list call and its V2 variant send the same LiveResourceParam and expect the same reply
     * type; only the service method differs.
     */
    public LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceList(int type) {
        LiveResourceParam param = new LiveResourceParam(type);
        return ServiceFactory.create(LiveService.class).getLiveResourceList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(int type) {
        LiveResourceParam param = new LiveResourceParam(type);
        return ServiceFactory.create(LiveService.class).getLiveResourceListV2(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LivePrepare>> prepare() {
        return ServiceFactory.create(LiveService.class).prepare(new BaseParam<>());
    }

    /**
     * The reply type here is UserInfoParam, and callers read the recommended room from that
     * object.
     */
    public LiveData<BaseResponse<UserInfoParam>> recommendLive() {
        return ServiceFactory.create(LiveService.class).recommendLive(new BaseParam<>());
    }

    /**
     * Unlike most methods, the param is built empty and filled through setters. Any field left
     * unset goes out with whatever default LiveOnParam gives it.
     */
    public LiveData<BaseResponse<LiveEntryData>> liveOn(String coverUrl, String streamName, String title) {
        LiveOnParam param = new LiveOnParam();
        param.setStreamName(streamName);
        param.setTitle(title);
        param.setCoverUrl(coverUrl);
        return ServiceFactory.create(LiveService.class).liveOn(new BaseParam<>(param));
    }

    /**
     * Passes pageSize before pageNum to the constructor: getLiveCommendList(5, 1, 20) builds
     * RecommendCommParam(5, 20, 1). getLiveFamilyList uses the same order.
     */
    public LiveData<BaseResponse<LiveHotData>> getLiveCommendList(long uid, int pageNum, int pageSize) {
        RecommendCommParam param = new RecommendCommParam(uid, pageSize, pageNum);
        return ServiceFactory.create(LiveService.class).getLiveCommendList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(long uid, int pageNum, int pageSize) {
        RecommendCommParam param = new RecommendCommParam(uid, pageSize, pageNum);
        return ServiceFactory.create(LiveService.class).getLiveFamilyList(new BaseParam<>(param));
    }

    /**
     * Uses the one-argument RecommendCommParam form, with the anchor id in place of a user id and
     * no paging.
     */
    public LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(long anchorId) {
        RecommendCommParam param = new RecommendCommParam(anchorId);
        return ServiceFactory.create(LiveService.class).getLiveCommendStatus(new BaseParam<>(param));
    }

    /**
     * Goes to RedPacketService rather than LiveService, reusing ExitLiveParam to send the anchor
     * id.
     */
    public LiveData<BaseResponse<LiveRedPacketInfo>> live(long anchorId) {
        ExitLiveParam param = new ExitLiveParam(anchorId);
        return ServiceFactory.create(RedPacketService.class).live(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement() {
        return ServiceFactory.create(LiveService.class).liveAdvertisement(new BaseParam<>());
    }

    /**
     * get and grab send the identical LiveRedPacketParam to RedPacketService. get returns the
     * packet's LiveRedPacketInfo, and grab returns a LiveRedPacketResultInfo for the attempt.
     */
    public LiveData<BaseResponse<LiveRedPacketInfo>> get(long anchorId, long code) {
        LiveRedPacketParam param = new LiveRedPacketParam(anchorId, code);
        return ServiceFactory.create(RedPacketService.class).get(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(long anchorId, long code) {
        LiveRedPacketParam param = new LiveRedPacketParam(anchorId, code);
        return ServiceFactory.create(RedPacketService.class).grab(new BaseParam<>(param));
    }

    /**
     * Also a RedPacketService call; the id goes alone into LiveRedPacketListParam and the reply is
     * a list of reward entries.
     */
    public LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(long id) {
        LiveRedPacketListParam param = new LiveRedPacketListParam(id);
        return ServiceFactory.create(RedPacketService.class).getRedPacketRewardList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount() {
        return ServiceFactory.create(LiveService.class).getGiftAmount(new BaseParam<>());
    }

    public LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(long typeId) {
        UserRefuseInviteParam param = new UserRefuseInviteParam(typeId);
        return ServiceFactory.create(LiveService.class).userRefuseInvite(new BaseParam<>(param));
    }

    /**
     * UserCloseCallParam takes userId then typeId. The reply type is the same UserCloseCallStatus
     * that anchorCloseCall returns for the anchor side.
     */
    public LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(long userId, long typeId) {
        UserCloseCallParam param = new UserCloseCallParam(userId, typeId);
        return ServiceFactory.create(LiveService.class).userCloseCall(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<SilenceStatus>> userSilence(long userId, int isSilence) {
        UserSilenceParam param = new UserSilenceParam(userId, isSilence);
        return ServiceFactory.create(LiveService.class).userSilence(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(long anchorId) {
        AnchorParam param = new AnchorParam(anchorId);
        return ServiceFactory.create(LiveService.class).entrance(new BaseParam<>(param));
    }

    /**
     * Fills the two-argument VoiceCallParam user first, anchor second, and returns a channel
     * token. voiceCancelApplyCall below sends the same pair but has no typed reply.
     */
    public LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(long userId, long anchorId) {
        VoiceCallParam param = new VoiceCallParam(userId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceApplyCall(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> voiceCancelApplyCall(long userId, long anchorId) {
        VoiceCallParam param = new VoiceCallParam(userId, anchorId);
        return ServiceFactory.create(LiveService.class).voiceCancelApplyCall(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<CallingUser>>> callingUser(long anchorId) {
        VoiceCallParam param = new VoiceCallParam(anchorId);
        return ServiceFactory.create(LiveService.class).callingUser(new BaseParam<>(param));
    }

    /**
     * roomId goes in the second VoiceCallParam slot, where voiceApplyCall puts an anchor id, so
     * the server reads both ids from the same fields.
     */
    public LiveData<BaseResponse<CallingUser>> getCallInfo(long uid, long roomId) {
        VoiceCallParam param = new VoiceCallParam(uid, roomId);
        return ServiceFactory.create(LiveService.class).getCallInfo(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(long userId, long typeId) {
        VoiceCallAnchorParam param = new VoiceCallAnchorParam(userId, typeId);
        return ServiceFactory.create(LiveService.class).getAnchorCallInfo(new BaseParam<>(param));
    }

    /**
     * typeId goes first and callId second, and the reply is the AgoraChannelToken the user needs
     * to join the call.
     */
    public LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(long typeId, long callId) {
        UserAgreeInviteParam param = new UserAgreeInviteParam(typeId, callId);
        return ServiceFactory.create(LiveService.class).userAgreeInvite(new BaseParam<>(param));
    }

    /**
     * Returns the mutable holder itself rather than a read-only LiveData view, so any caller can
     * post to it as well as observe it.
     */
    public MutableLiveData<LiveOnData> getLiveOnLiveData() {
        return mLiveOnLiveData;
    }

    /**
     * postValue hands the value to the main thread, so it can be called from any thread. Several
     * posts before the main thread runs collapse, and observers see only the last.
     */
    public void setLiveOnResponse(LiveOnData liveOnResponse) {
        mLiveOnLiveData.postValue(liveOnResponse);
    }

    public MutableLiveData<LiveEntryData> getLiveOffLiveData() {
        return mLiveOffLiveData;
    }

    public MutableLiveData<LiveEntryData> getLiveEntryLiveData() {
        return mLiveEntryLiveData;
    }

    /**
     * Uses postValue, so a getValue call right after this may still return the previous entry
     * until the main thread applies the post.
     */
    public void setLiveEntryData(LiveEntryData data) {
        mLiveEntryLiveData.postValue(data);
    }

    public MutableLiveData<LiveEntryData> getBlackLiveEntryLiveData() {
        return mBlackLiveEntryLiveData;
    }

    public void setBlackLiveEntryLiveData(LiveEntryData data) {
        mBlackLiveEntryLiveData.postValue(data);
    }

    public MutableLiveData<Boolean> getRenderingLiveData() {
        return mRenderingLiveData;
    }

    /**
     * The first call ends the null state of the holder; after that, observers always see a
     * Boolean.
     */
    public void setRendering(boolean isRendering) {
        mRenderingLiveData.postValue(isRendering);
    }

    public MutableLiveData<Anchor> getAnchorLiveData() {
        return anchorLiveData;
    }

    public void setAnchorLiveData(Anchor anchor) {
        anchorLiveData.postValue(anchor);
    }


    public MutableLiveData<List<String>> getStringListData() {
        return mIsStringListData;
    }

    /**
     * Posting replaces the held list reference and does not merge with the previous list; posting
     * null clears it for observers.
     */
    public void setStringListData(List<String> list) {
        mIsStringListData.postValue(list);
    }

}
