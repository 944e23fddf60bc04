/*
 * Callback for player info events, delivered through BasePlayer.InfoRelay.
 */
package player.core;

import sdk.player.core.info.InfoEvent;

/**
 * 播放器信息监听
 * */
public interface OnInfoListener {
    void onInfo(InfoEvent ie);
}
