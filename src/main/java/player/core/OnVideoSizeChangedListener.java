package player.core;

/**
 * 视频尺寸变化监听
 * */
public interface OnVideoSizeChangedListener {
}
