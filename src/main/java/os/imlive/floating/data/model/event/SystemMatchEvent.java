/*
 * Pairs an isMatch flag with a long countDownTime, both set by the constructor.
 */
package os.imlive.floating.data.model.event;

/**
 * SystemMatchEvent class
 */

public class SystemMatchEvent {

    public boolean isMatch;

    public long countDownTime;

    public SystemMatchEvent(boolean isMatch, long countDownTime) {
        this.isMatch = isMatch;
        this.countDownTime = countDownTime;
    }
}
