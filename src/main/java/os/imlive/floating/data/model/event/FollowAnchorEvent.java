/*
 * Wraps one boolean follow flag, which follow() reads and setFollow replaces; the setter's
 * parameter is named refresh.
 */
package os.imlive.floating.data.model.event;

/**
 * FollowAnchorEvent class
 */

public class FollowAnchorEvent {

    public boolean follow;

    public FollowAnchorEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean follow() {
        return follow;
    }

    public void setFollow(boolean refresh) {
        this.follow = refresh;
    }
}
