/*
 * Wraps the list of earlier LiveChat messages that Gson reads from the "historyList" key.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description:获取历史消息
 */
public class LiveHistoryChat {

    /**
     * Null, not an empty list, when the JSON has no "historyList" key. Callers must check for null
     * before they iterate.
     */
    @SerializedName("historyList")
    public List<LiveChat> historyList;

    public List<LiveChat> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<LiveChat> historyList) {
        this.historyList = historyList;
    }
}
