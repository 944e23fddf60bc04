// Stand-in for a Bugly configuration wrapper, which no reachable registry serves: the crash
// callback handed to the served Bugly SDK. It adds nothing to a crash report, so Bugly handles a
// crash as it does by default.
package crash.report.bugly.config;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashCallback extends CrashReport.CrashHandleCallback {
    public CrashCallback(CrashConfig config) {
    }
}
