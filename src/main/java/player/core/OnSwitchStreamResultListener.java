package player.core;

/**
 * 播放器功能接口。
 * */
public interface OnSwitchStreamResultListener {
}
