// Stand-in for the platform's (pre-R) com.coloros.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult: the
// predicted deep-sleep window (start and end, ms since the epoch), as the R class of the same name keeps it.
package com.coloros.deepthinker.sdk.aidl.proton.deepsleep;

public class TotalPredictResult extends com.oplus.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult {
    public TotalPredictResult(long sleepTime, long wakeTime) {
        super(sleepTime, wakeTime);
    }
}
