package player.core;

/**
 * 播放器准备完成监听
 * */
public interface OnPrepareListener {
}
