/*
 * Constant holder for chat messages: two string type tags, direction codes, send-state codes, and
 * sort values for message groups. Direction and send-state codes both run from 0 to 2 but are
 * separate sets, and the sort indices run from 0 to 4, one per group.
 */
package os.imlive.floating.data.model;

public class ChatMessageDirectionState {
    /**
     * Both tags are strings equal to their constant names, which keeps them apart from the int
     * codes below.
     */
    public final static String MESSAGE_LOCAL_INVITE = "MESSAGE_LOCAL_INVITE";
    /*未关注的消息*/
    public final static String MESSAGE_UN_FOLLOW = "MESSAGE_UN_FOLLOW";
    /*消息方向为，消息接收方*/
    public final static int DIRECTION_FROM = 0;
    /*消息方向为，消息发出方*/
    public final static int DIRECTION_TO = 1;
    /*vip推送的消息*/
    public final static int DIRECTION_VIP_TIPS = 2;

    /*发送中*/
    public final static int MESSAGE_STATE_ING = 0;
    /*成功*/
    public final static int MESSAGE_STATE_SUCCESS = 1;
    /*失败*/
    public final static int MESSAGE_STATE_FAIL = 2;


    /*消息分组的排序值-普通类型*/
    public static final int SORT_INDEX_NORMAL = 0;
    /*消息分组的排序值-陌生人消息*/
    public static final int SORT_INDEX_UNFOLLOW = 1;
    /*消息分组的排序值-小秘书*/
    public static final int SORT_INDEX_SECRETARY = 2;
    /*消息分组的排序值-系统消息*/
    public static final int SORT_INDEX_SYSTEM = 3;
    /*消息分组的排序值-邀请消息*/
    public static final int SORT_INDEX_INVITE = 4;
}
