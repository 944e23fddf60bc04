/*
 * A Runnable that makes the fragment's content layout visible, and does nothing while contentRl is
 * null.
 */
package os.imlive.floating.ui.live.fragment;

public class LiveFragment$4 implements Runnable {
    public final LiveFragment this$0;

    public LiveFragment$4(final LiveFragment this$0) {
        this.this$0 = this$0;
    }

    public void run() {
        if (this.this$0.contentRl == null) {
            return;
        }
        // 0 is View.VISIBLE.
        this.this$0.contentRl.setVisibility(0);
    }
}
