package player.core;

/**
 * 播放器SEI数据监听
 * */
public interface OnSeiDataListener {
}
