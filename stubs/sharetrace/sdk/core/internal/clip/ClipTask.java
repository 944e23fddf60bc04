// Stand-in for the ShareTrace install-attribution SDK, which no reachable registry serves: holds
// the clipboard its init hands over; nothing reads a trace from it here.
package sharetrace.sdk.core.internal.clip;

import android.content.ClipboardManager;

public class ClipTask {
    private static final ClipTask INSTANCE = new ClipTask();

    public ClipboardManager clipboardManager;

    public static ClipTask getInstance() {
        return INSTANCE;
    }
}
