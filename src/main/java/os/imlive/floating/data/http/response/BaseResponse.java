/*
 * Generic envelope for server replies, filled by Gson from the JSON keys code, message, info and
 * data; T is the type of the data payload, which callers read after checking succeed(). The
 * getters and setters only read and write the public fields.
 */
package os.imlive.floating.data.http.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("code")
    public ResponseCode mCode;
    @SerializedName("message")
    public String mMsg;
    @SerializedName("info")
    public JsonObject info;

    @SerializedName("data")
    public T mData;

    public ResponseCode getCode() {
        return mCode;
    }

    public void setCode(ResponseCode code) {
        mCode = code;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public JsonObject getInfo() {
        return info;
    }

    public void setInfo(JsonObject info) {
        this.info = info;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    /**
     * True only when the code is S_OK, so a missing or null code counts as a failure.
     */
    public boolean succeed() {
        return mCode == ResponseCode.S_OK;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                ", info=" + info +
                ", mData=" + mData +
                '}';
    }
}
