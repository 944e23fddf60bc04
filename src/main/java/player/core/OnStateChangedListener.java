/*
 * Callback receiving the integer states forwarded by BasePlayer.StateRelay.
 */
package player.core;

/**
 * 改变状态监听器。
 * */
public interface OnStateChangedListener {
    void dispatchState(int state);
}
