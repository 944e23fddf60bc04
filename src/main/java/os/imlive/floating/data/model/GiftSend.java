/*
 * Gson-mapped reply to sending a gift: the updated Account, the user's exp, the LiveGift object
 * under JSON key payload and a long loopId, each with a getter and, except exp, a setter.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.floating.data.im.payload.live.LiveGift;

public class GiftSend {

    @SerializedName("account")
    public Account mAccount;
    /**
     * 当前用户的经验值
     */
    @SerializedName("exp")
    public long exp;

    public long getExp() {
        return exp;
    }

    /**
     * JSON key payload is read straight into the LiveGift type from the IM payload package.
     */
    @SerializedName("payload")
    public LiveGift liveGift;

    @SerializedName("loopId")
    public long mLoopId;

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }

    public void setLiveGift(LiveGift liveGift) {
        this.liveGift = liveGift;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }
}
