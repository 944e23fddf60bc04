// Stand-in for the Aliyun conan event reporter (com.alivc.conan), which no reachable registry
// serves: it keeps the report's fields but sends nothing (there is no reporting service here, and
// the player turns reporting off in ReportInfo.enabled).
package com.alivc.conan.event;

import java.util.concurrent.atomic.AtomicLong;

import app.report.ReportInfo;

public class AlivcEventReporter {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final ReportInfo reportInfo;
    private final long reportId = NEXT_ID.getAndIncrement();
    private String sdkVersion;
    private String module;
    private String traceId;

    public AlivcEventReporter(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    /** The id of this reporter's reports, unique in the process. */
    public long c() {
        return reportId;
    }

    /** Starts reporting: nothing is sent. */
    public void d() {
    }

    /** A heartbeat: nothing is sent. */
    public void e() {
    }

    /** Refreshes the report's fields: nothing is sent. */
    public void f() {
    }

    /** Sets the SDK version. */
    public void g(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /** Sets the reporting module. */
    public void h(String module) {
        this.module = module;
    }

    /** Sets the trace id (the play URL). */
    public void i(String traceId) {
        this.traceId = traceId;
    }
}
