/*
 * Wraps one boolean flag, which black() reads and setBlack can change after construction.
 */
package os.imlive.floating.data.model.event;

/**
 * BlackEvent class
 */

public class BlackEvent {

    public boolean mBlack;

    public BlackEvent(boolean black) {
        mBlack = black;
    }

    public boolean black() {
        return mBlack;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }
}
