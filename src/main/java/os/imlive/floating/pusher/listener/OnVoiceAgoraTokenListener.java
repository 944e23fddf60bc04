/*
 * Callback that hands an AgoraChannelToken to whoever requested one.
 */
package os.imlive.floating.pusher.listener;

import os.imlive.floating.data.model.AgoraChannelToken;

public interface OnVoiceAgoraTokenListener {

    void onAgoraChannelToken(AgoraChannelToken agoraChannelToken);
}
