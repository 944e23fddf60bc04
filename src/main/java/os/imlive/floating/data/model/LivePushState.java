package os.imlive.floating.data.model;

/**
 * Appending a constant keeps the existing ordinal() values; reordering the list changes them.
 */
public enum LivePushState {
    NET_POOR,//网络状况差
    NET_RECOVERY,//网络状况恢复
    CONNECT_FAIL,//网络连接失败
    CONNECT_LOST,//网络断开连接
    RECONNECT_START,//正在重连
    RECONNECT_FAIL,//重连失败
    RECONNECT_SUCCESS,//网络重连成功
    SEND_TIMEOUT,//发送数据超时
    PACKET_LOST//丢包

}
