package player.core;

/*
 * 播放器错误监听
 * */
public interface OnErrorListener {
}
