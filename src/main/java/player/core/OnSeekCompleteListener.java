package player.core;

/**
 * 播放器跳转接口监听
 * */
public interface OnSeekCompleteListener {
}
