// Stand-in for the Aliyun player's info event (sdk.player.core.info), which no reachable registry
// serves: one info event from the player.
package sdk.player.core.info;

public class InfoEvent {
    public InfoType infoType;
    public String stringValue;
}
