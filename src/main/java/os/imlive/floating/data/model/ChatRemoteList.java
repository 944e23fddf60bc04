/*
 * Remote chat fetch result: a followed-message count, a total count, and separate lists of friend
 * and non-followed messages. Both lists start empty, so a JSON reply without them still yields
 * non-null lists, though the setters accept and store null.
 */
package os.imlive.floating.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * No field carries a SerializedName, so the field names double as JSON keys, for example
 * count_follow and messages_unFollow.
 */
public class ChatRemoteList {
    /*关注的消息*/
    public int count_follow;
    /*消息总数*/
    public int count_total;
    /*好友消息*/
    public List<YoYoChatMsg> messages_friend=new ArrayList<>();
    /*陌生人消息*/
    public List<YoYoChatMsg> messages_unFollow=new ArrayList<>();

    public int getCount_follow() {
        return count_follow;
    }

    public int getCount_total() {
        return count_total;
    }

    public List<YoYoChatMsg> getMessages_friend() {
        return messages_friend;
    }

    public List<YoYoChatMsg> getMessages_unFollow() {
        return messages_unFollow;
    }

    public void setCount_follow(int count_follow) {
        this.count_follow = count_follow;
    }

    public void setCount_total(int count_total) {
        this.count_total = count_total;
    }

    public void setMessages_friend(List<YoYoChatMsg> messages_friend) {
        this.messages_friend = messages_friend;
    }

    public void setMessages_unFollow(List<YoYoChatMsg> messages_unFollow) {
        this.messages_unFollow = messages_unFollow;
    }
}
