/*
 * Gift screens use this ViewModel to reach the server and to share state. Almost every method
 * builds one parameter object, wraps it in a BaseParam and calls the matching GiftService endpoint
 * obtained from ServiceFactory. It hands back that endpoint's LiveData, so the caller observes the
 * response instead of getting a value. Two LiveData fields hold the current account and selected
 * gift, so views sharing this ViewModel can exchange them. The two send methods pick between a
 * batch endpoint and a plain one, using -1 in batchId as the switch.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.GiftNewUserParam;
import os.imlive.floating.data.http.param.GiftParam;
import os.imlive.floating.data.http.param.GiftRankParam;
import os.imlive.floating.data.http.param.SendBagGiftBlackParam;
import os.imlive.floating.data.http.param.SendBagGiftParam;
import os.imlive.floating.data.http.param.SendGiftBlackParam;
import os.imlive.floating.data.http.param.SendGiftParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.GiftService;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.CommonInfo;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.data.model.GiftList;
import os.imlive.floating.data.model.GiftNewUserList;
import os.imlive.floating.data.model.GiftRankInfo;
import os.imlive.floating.data.model.GiftSend;
import os.imlive.floating.data.model.RankPeriod;

public class GiftViewModel extends ViewModel {
    /**
     * Holds the latest account given to setAccount, which observers read through
     * getAccountLiveData.
     */
    public MutableLiveData<Account> mAccountLiveData = new MutableLiveData<>();
    /**
     * Holds the gift last passed to setGift, read through getGiftLiveData.
     */
    public MutableLiveData<Gift> mGiftLiveData = new MutableLiveData<>();

    /**
     * This is the only ranking call that sends a type. The method takes offset before limit, but
     * GiftRankParam takes limit first.
     */
    public LiveData<BaseResponse<GiftRankInfo>> fetchCloseRanks(Long uid, RankPeriod period, int offset, int limit, int type) {
        GiftRankParam giftRankParam = new GiftRankParam(uid, period, limit, offset, type);
        return ServiceFactory.create(GiftService.class).fetchCloseRanks(new BaseParam(giftRankParam));
    }

    /**
     * Same argument order as above, with no type argument.
     */
    public LiveData<BaseResponse<GiftRankInfo>> fetchFamilyRanks(Long uid, RankPeriod period, int offset, int limit) {
        GiftRankParam giftRankParam = new GiftRankParam(uid, period, limit, offset);
        return ServiceFactory.create(GiftService.class).fetchFamilyRanks(new BaseParam(giftRankParam));
    }

    /**
     * Gifts are fetched per live room, and the room id is the only value sent.
     */
    public LiveData<BaseResponse<GiftList>> fetchGifts(long liveId) {
        GiftParam giftParam = new GiftParam(liveId);
        return ServiceFactory.create(GiftService.class).fetchGifts(new BaseParam(giftParam));
    }

    /**
     * Takes the same four ranking arguments in the same order as fetchFamilyRanks, but goes to the
     * fetchLuckRanks endpoint.
     */
    public LiveData<BaseResponse<GiftRankInfo>> fetchLuckyRanks(Long uid, RankPeriod period, int offset, int limit) {
        GiftRankParam giftRankParam = new GiftRankParam(uid, period, limit, offset);
        return ServiceFactory.create(GiftService.class).fetchLuckRanks(new BaseParam(giftRankParam));
    }

    /**
     * Same argument handling as the other rank calls, against the received-gifts ranking endpoint.
     */
    public LiveData<BaseResponse<GiftRankInfo>> fetchReceivedGiftRanks(Long uid, RankPeriod period, int offset, int limit) {
        GiftRankParam giftRankParam = new GiftRankParam(uid, period, limit, offset);
        return ServiceFactory.create(GiftService.class).fetchReceivedGiftRanks(new BaseParam(giftRankParam));
    }

    /**
     * Same argument handling as the other rank calls, against the sent-gifts ranking endpoint.
     */
    public LiveData<BaseResponse<GiftRankInfo>> fetchSentGiftRanks(Long uid, RankPeriod period, int offset, int limit) {
        GiftRankParam giftRankParam = new GiftRankParam(uid, period, limit, offset);
        return ServiceFactory.create(GiftService.class).fetchSentGiftRanks(new BaseParam(giftRankParam));
    }

    public LiveData<BaseResponse<GiftNewUserList>> bag() {
        // Nothing comes from the caller: the request always carries the fixed values 1000 and 0,
        // in GiftNewUserParam's constructor order.
        GiftNewUserParam giftRankParam = new GiftNewUserParam(1000,0);
        return ServiceFactory.create(GiftService.class).bag(new BaseParam(giftRankParam));
    }

    /**
     * The generic ranking call builds the same GiftRankParam, with limit before offset.
     */
    public LiveData<BaseResponse<GiftRankInfo>> rank(Long uid, RankPeriod period, int offset, int limit) {
        GiftRankParam giftRankParam = new GiftRankParam(uid, period, limit, offset);
        return ServiceFactory.create(GiftService.class).rank(new BaseParam(giftRankParam));
    }

    /**
     * A batchId of -1 sends SendGiftBlackParam, which carries batchId, to sendGiftBlack; any other
     * value goes to sendGift, whose parameter has no batchId. For example, batchId 5 reaches the
     * plain endpoint and the 5 itself is never sent.
     */
    public LiveData<BaseResponse<GiftSend>> sendGift(long uid, long targetUid, long liveId, long giftId, int giftNum, long blackUid, long batchId) {
        if (batchId == -1) {
            SendGiftBlackParam sendGiftBlackParam = new SendGiftBlackParam(uid, targetUid, liveId, giftId
                    , giftNum, blackUid, batchId);
            return ServiceFactory.create(GiftService.class).sendGiftBlack(new BaseParam(sendGiftBlackParam));
        } else {
            SendGiftParam sendGiftParam = new SendGiftParam(uid, targetUid, liveId, giftId
                    , giftNum, blackUid);
            return ServiceFactory.create(GiftService.class).sendGift(new BaseParam(sendGiftParam));
        }
    }

    /**
     * Follows the same -1 rule as sendGift, with bagId added to both parameter objects; the
     * endpoints are sendGiftBlackBag and sendGiftBag.
     */
    public LiveData<BaseResponse<GiftSend>> sendGiftBag(long uid, long targetUid, long liveId, long giftId, long bagId, int giftNum, long blackUid, long batchId) {
        if (batchId == -1) {
            SendBagGiftBlackParam sendGiftBlackParam = new SendBagGiftBlackParam(uid, targetUid, liveId, giftId
                    , bagId, giftNum, blackUid, batchId);
            return ServiceFactory.create(GiftService.class).sendGiftBlackBag(new BaseParam(sendGiftBlackParam));
        } else {
            SendBagGiftParam sendGiftParam = new SendBagGiftParam(uid, targetUid, liveId, giftId
                    , bagId, giftNum, blackUid);
            return ServiceFactory.create(GiftService.class).sendGiftBag(new BaseParam(sendGiftParam));
        }
    }

    public void setAccount(Account account) {
        // postValue lets this run off the main thread; observers get the value on the main thread,
        // and quick repeated calls may deliver only the last one.
        mAccountLiveData.postValue(account);
    }

    public void setGift(Gift gift) {
        // Uses postValue, as setAccount does, with the same thread behaviour.
        mGiftLiveData.postValue(gift);
    }

    public LiveData<BaseResponse<CommonInfo>> getVipDiscountUrl() {
        // No request fields are needed, so an empty BaseParam is sent.
        return ServiceFactory.create(GiftService.class).getVipDiscountUrl(new BaseParam());
    }

    public LiveData<Account> getAccountLiveData() {
        return mAccountLiveData;
    }

    public MutableLiveData<Gift> getGiftLiveData() {
        // Unlike getAccountLiveData, this returns the mutable type, so callers can also set the
        // gift on it directly.
        return mGiftLiveData;
    }

}
