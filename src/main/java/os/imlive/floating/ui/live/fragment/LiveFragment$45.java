/*
 * A Runnable that calls the fragment's getAllLiveRedPacket when run, skipping the call whenever
 * the rlyRes field is null.
 */
package os.imlive.floating.ui.live.fragment;

public class LiveFragment$45 implements Runnable {
    public final LiveFragment this$0;

    public LiveFragment$45(final LiveFragment this$0) {
        this.this$0 = this$0;
    }

    public void run() {
        if (this.this$0.rlyRes != null) {
            this.this$0.getAllLiveRedPacket();
        }
    }
}
