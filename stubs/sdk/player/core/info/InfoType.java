// Stand-in for the Aliyun player's info codes (sdk.player.core.info), which no reachable registry
// serves: the kinds of info event the player code tells apart.
package sdk.player.core.info;

public enum InfoType {
    DemuxerTraceID
}
