/*
 * Carries a single count, chatWorldNum, which Gson reads from the JSON key of the same name.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatWorldModel {

    @SerializedName(value = "chatWorldNum")
    public int chatWorldNum;

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }
}
