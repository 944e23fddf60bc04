/*
 * Retrofit POST calls for gift lists, sending gifts and gift rankings, each returning LiveData of
 * a BaseResponse. The rank calls share one param and response type and differ only in path. Send
 * calls come in pairs that use the same path with different param classes, so the two variants
 * differ only in the serialized body.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.GiftNewUserParam;
import os.imlive.floating.data.http.param.GiftParam;
import os.imlive.floating.data.http.param.GiftRankParam;
import os.imlive.floating.data.http.param.GiftReceivedParam;
import os.imlive.floating.data.http.param.SendBagGiftBlackParam;
import os.imlive.floating.data.http.param.SendBagGiftParam;
import os.imlive.floating.data.http.param.SendGiftBlackParam;
import os.imlive.floating.data.http.param.SendGiftParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.CommonInfo;
import os.imlive.floating.data.model.GiftList;
import os.imlive.floating.data.model.GiftNewUserList;
import os.imlive.floating.data.model.GiftRankInfo;
import os.imlive.floating.data.model.GiftReceive;
import os.imlive.floating.data.model.GiftSend;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftService {
    @POST("/gift/new/list")
    LiveData<BaseResponse<GiftList>> fetchGifts(@Body BaseParam<GiftParam> param);

    /**
     * Shares its path with sendGiftBlack below; the only difference is the body class,
     * SendGiftParam here.
     */
    @POST("/gift/send")
    LiveData<BaseResponse<GiftSend>> sendGift(@Body BaseParam<SendGiftParam> param);

    @POST("/gift/send")
    LiveData<BaseResponse<GiftSend>> sendGiftBlack(@Body BaseParam<SendGiftBlackParam> param);

    /**
     * Bag gifts use their own path, which is again split into two param classes for one endpoint.
     */
    @POST("/gift/send/bag")
    LiveData<BaseResponse<GiftSend>> sendGiftBag(@Body BaseParam<SendBagGiftParam> param);

    @POST("/gift/send/bag")
    LiveData<BaseResponse<GiftSend>> sendGiftBlackBag(@Body BaseParam<SendBagGiftBlackParam> param);

    /**
     * The six rank calls from here on all send GiftRankParam and parse GiftRankInfo, so one
     * response model has to fit every ranking.
     */
    @POST("/gift/list/send/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchSentGiftRanks(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/bag/rank")
    LiveData<BaseResponse<GiftRankInfo>> rank(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/receive/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchReceivedGiftRanks(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/receive/rank/jewel")
    LiveData<BaseResponse<GiftRankInfo>> fetchCloseRanks(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/turnover/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchFamilyRanks(@Body BaseParam<GiftRankParam> param);

    @POST("/gift/list/luck/rank")
    LiveData<BaseResponse<GiftRankInfo>> fetchLuckRanks(@Body BaseParam<GiftRankParam> param);

    /**
     * Unlike the rank calls, this one returns a plain list of GiftReceive as data.
     */
    @POST("/gift/list/receive/summary")
    LiveData<BaseResponse<List<GiftReceive>>> fetchReceivedGifts(@Body BaseParam<GiftReceivedParam> param);

    /**
     * Sends a raw BaseParam body, and the reply data is a CommonInfo.
     */
    @POST("/live/get/live/chargeUrl")
    LiveData<BaseResponse<CommonInfo>> getVipDiscountUrl(@Body BaseParam param);

    @POST("/g/list/bag")
    LiveData<BaseResponse<GiftNewUserList>> bag(@Body BaseParam<GiftNewUserParam> param);
}
