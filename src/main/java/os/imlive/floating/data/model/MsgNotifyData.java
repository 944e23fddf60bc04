package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Receipt the app publishes on its chat ack topic for each chat or system message it handled.
 */
public class MsgNotifyData {

    @SerializedName("msgId")
    public long msgId;

    @SerializedName("msgType")
    public String msgType;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
