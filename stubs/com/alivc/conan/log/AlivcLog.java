// Stand-in for the Aliyun conan logger (com.alivc.conan), which no reachable registry serves: it
// writes to logcat instead of the conan log service.
package com.alivc.conan.log;

import android.util.Log;

public class AlivcLog {
    /** Sets the trace id the following lines belong to. */
    public void c(String traceId) {
        Log.d("AlivcLog", "traceId = " + traceId);
    }
}
