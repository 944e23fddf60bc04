package os.imlive.floating.data.model;

/**
 * EventBus event between screens: a code saying what happened, an index and an optional
 * object (e.g. a user id).
 */
public class MessageEvent {

    public int messageEventCode;

    public int index;

    public Object messageEventObject;

    public int getMessageEventCode() {
        return messageEventCode;
    }

    public int getIndex() {
        return index;
    }

    public Object getMessageEventObject() {
        return messageEventObject;
    }
}
