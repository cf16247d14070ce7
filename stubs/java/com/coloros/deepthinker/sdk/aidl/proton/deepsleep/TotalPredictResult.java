// Stand-in for the platform's (pre-R) com.coloros.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult: the
// predicted deep-sleep window (start and end, ms since the epoch).
package com.coloros.deepthinker.sdk.aidl.proton.deepsleep;

public class TotalPredictResult {
    private final long mSleepTime;
    private final long mWakeTime;

    public TotalPredictResult(long sleepTime, long wakeTime) {
        mSleepTime = sleepTime;
        mWakeTime = wakeTime;
    }

    public long getSleepTime() {
        return mSleepTime;
    }

    public long getWakeTime() {
        return mWakeTime;
    }

    @Override
    public String toString() {
        return "TotalPredictResult{sleepTime=" + mSleepTime + ", wakeTime=" + mWakeTime + "}";
    }
}
