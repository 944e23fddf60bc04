package os.imlive.floating.pusher;

/**
 * start, stop, restart and resume report success; pause and destroy return nothing.
 */
public interface QnLivePusherListener {
    /**
     * 开始推流
     *
     * @return 是否开启成功
     */
    boolean start();

    /**
     * 关闭推流
     *
     * @return 是否关闭成功
     */
    boolean stop();

    /**
     * 重新开始推流
     *
     * @return 是否重新开始成功
     */
    boolean restart();

    /**
     * 暂停推流
     */
    void pause();

    /**
     * 恢复推流
     *
     * @return 是否恢复推流成功
     */
    boolean resume();

    /**
     * 销毁实例
     */
    void destroy();
}
