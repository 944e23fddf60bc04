package os.imlive.floating.data.model.event;

/**
 * Asks the voice-link lists to reload; type tells which change caused it.
 */
public class VoiceRefreshEvent {

    public int type;

    public VoiceRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
