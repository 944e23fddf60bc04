/*
 * Wraps one LiveVoiceMike payload, stored as passed to the constructor and readable or replaceable
 * afterwards through the getter and setter.
 */
package os.imlive.floating.data.model.event;

import os.imlive.floating.data.im.payload.live.LiveVoiceMike;

/**
 * VoiceMikeRefreshEvent class
 */

public class VoiceMikeRefreshEvent {

    public LiveVoiceMike liveVoiceMike;

    public VoiceMikeRefreshEvent(LiveVoiceMike liveVoiceMike) {
        this.liveVoiceMike = liveVoiceMike;
    }

    public LiveVoiceMike getLiveVoiceMike() {
        return liveVoiceMike;
    }

    public void setLiveVoiceMike(LiveVoiceMike liveVoiceMike) {
        this.liveVoiceMike = liveVoiceMike;
    }
}
