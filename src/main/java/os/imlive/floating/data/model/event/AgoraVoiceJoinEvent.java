/*
 * Wraps an AgoraChannelToken together with either a position or a retry flag. Each constructor
 * sets the token and at most one of the other two fields, and leaves the rest at their defaults.
 */
package os.imlive.floating.data.model.event;

import os.imlive.floating.data.model.AgoraChannelToken;

/**
 * AgoraVoiceJoinEvent class
 */

public class AgoraVoiceJoinEvent {

    public AgoraChannelToken agoraChannelToken;

    public int position;

    public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken, int position) {
        this.agoraChannelToken = agoraChannelToken;
        this.position = position;
    }

    public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken, boolean anchorInviteRetry){
        this.agoraChannelToken = agoraChannelToken;
        this.anchorInviteRetry = anchorInviteRetry;
    }


    /**
     * This initializer runs before any constructor body, so only the boolean constructor can make
     * the flag true.
     */
    public boolean anchorInviteRetry = false;
}
