/*
 * Pairs a countdown type code with its time point, both set by the constructor.
 */
package os.imlive.floating.data.model;

public class CountDownTimerType {

    /*倒计时类型*/
    public int type;
    /*倒计时时间点*/
    public long time;

    public CountDownTimerType(int type, long time) {
        this.type = type;
        this.time = time;
    }
}
