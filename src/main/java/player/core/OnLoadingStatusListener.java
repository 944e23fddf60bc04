package player.core;

/**
 * 播放器加载数据状态监听
 * */
public interface OnLoadingStatusListener {
}
