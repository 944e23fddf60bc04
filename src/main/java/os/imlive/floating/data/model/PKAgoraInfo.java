/*
 * Parses the two channel tokens of a PK from one response, each a nested AgoraChannelToken under
 * its own key and null when that key is absent.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Agora channel tokens of both sides of a PK.
 */
public class PKAgoraInfo {

    @SerializedName("srcAgoraChannelToken")
    public AgoraChannelToken srcAgoraChannelToken;

    @SerializedName("destAgoraChannelToken")
    public AgoraChannelToken destAgoraChannelToken;

    public AgoraChannelToken getSrcAgoraChannelToken() {
        return srcAgoraChannelToken;
    }

    public AgoraChannelToken getDestAgoraChannelToken() {
        return destAgoraChannelToken;
    }
}
