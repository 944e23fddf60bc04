package player.core;

/**
 * 播放流数据监听
 * */
public interface OnStreamInfoGetListener {
}
