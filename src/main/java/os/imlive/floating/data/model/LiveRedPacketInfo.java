/*
 * Describes one live-room red packet as read from JSON: its id, countdown circle state, maximum
 * countdown, expiry time, grabbed amount as a number and as text, progress, total count and
 * greeting text. Every field is public and also has a plain getter and setter. Any key missing
 * from the JSON leaves its field at 0 or null.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketInfo {

    /**
     * liveRedpackId : 0
     * status : 0
     * countDown : 0
     * expireTime : 0
     * grabAmount : 0
     * grabAmountStr : string
     * progress : 0
     * count : 0
     * text : string
     */

    @SerializedName("liveRedpackId")
    public long liveRedpackId;// (integer, optional): 红包id
    @SerializedName("status")
    public int status;// (integer, optional): 倒计时圆圈状态 0、未开抢 1、已开抢半圆 2、已开抢完整圆 ,
    @SerializedName("countDown")
    public long countDown;// (integer, optional): 最大倒计时时间 ,
    @SerializedName("expireTime")
    public long expireTime;// (integer, optional): 过期时间
    /**
     * The JSON key is grabAmount, not amount, so getAmount and setAmount carry the grabbed sum.
     * The annotation, not the field name, decides which key fills this field.
     */
    @SerializedName("grabAmount")
    public long amount;// (integer, optional): 领取到的的金额 ,
    /**
     * This field is filled from grabAmountStr, so the text form of the grabbed sum arrives here
     * even though the field and its accessors are named amountStr.
     */
    @SerializedName("grabAmountStr")
    public String amountStr;// (string, optional): string ,
    @SerializedName("progress")
    public int progress;// (integer, optional): 领取进度 ,
    @SerializedName("count")
    public int count;// (integer, optional): 红包总数 ,
    @SerializedName("text")
    public String text;// (string, optional): 祝福语

    public long getLiveRedpackId() {
        return liveRedpackId;
    }

    public void setLiveRedpackId(long liveRedpackId) {
        this.liveRedpackId = liveRedpackId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
