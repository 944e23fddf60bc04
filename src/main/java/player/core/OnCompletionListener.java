package player.core;

/**
 * 播放完成监听
 * */
public interface OnCompletionListener {
}
