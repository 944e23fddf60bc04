/*
 * Two outcomes of a playback attempt: success or failure.
 */
package os.imlive.floating.data.model;

public enum LivePlayerState {
    /**
     * 播放成功
     */
    PLAY_SUCCESS,
    /**
     * 播放失败
     */
    PLAY_FAIL
}
