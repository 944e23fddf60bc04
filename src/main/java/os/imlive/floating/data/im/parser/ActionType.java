package os.imlive.floating.data.im.parser;

/**
 * The "action" of an incoming IM message: LIVE for room messages, CHAT for private messages and
 * SYS for system notices. Read by constant name.
 */
public enum ActionType {
    LIVE,
    CHAT,
    SYS
}
