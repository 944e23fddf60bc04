package os.imlive.floating.data.model;

/**
 * IM是否ready的状态标识
 */
public enum  IMState {

    /**
     * 连接成功
     */
    CONNECT_SUCCESS,
    /**
     *连接失败
     */
    CONNECT_FAIL;
}
