package os.imlive.floating.pusher;

import os.imlive.floating.filter.BeautyFilter;

//设置视频相关监听器
public interface LiveActionBarListener {
    // 镜像
    void switchMirror(boolean isMirror);
    // 闪光灯
    void switchFlash(boolean isFlashOn);
    // 切换摄像头
    void switchCamera(boolean isFrontCamera, int beautyLevel, BeautyFilter beautyFilter);
}
