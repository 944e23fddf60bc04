/*
 * Carries three independent boolean flags, left, entry and right. The constructor sets all three
 * together, and each has its own getter and setter.
 */
package os.imlive.floating.data.model.event;

/**
 * LianMaiListRefreshEvent class
 * 刷新连麦列表
 */

public class LianMaiListRefreshEvent {

    public boolean left;

    public boolean entry;

    public boolean right;

    /**
     * The arguments bind by position as left, entry, right. Because all three are boolean,
     * swapping two at a call site still compiles without any warning.
     */
    public LianMaiListRefreshEvent(boolean left, boolean entry, boolean right) {
        this.left = left;
        this.entry = entry;
        this.right = right;
    }

    public boolean isEntry() {
        return entry;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isRight() {
        return right;
    }

    public void setEntry(boolean entry) {
        this.entry = entry;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
