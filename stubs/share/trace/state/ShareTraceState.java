// Stand-in for the ShareTrace install-attribution SDK, which no reachable registry serves: whether
// its init has run in this process.
package share.trace.state;

public class ShareTraceState {
    public static boolean initialized;
}
