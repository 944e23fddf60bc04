/*
 * Holds no fields, so an instance carries meaning only through its type.
 */
package os.imlive.floating.data.model.event;

/**
 * AnchorInviteVocieEvent class
 * 主播发送语言通话邀请消息
 */
public class AnchorInviteVocieEvent {


    public AnchorInviteVocieEvent() {

    }
}
