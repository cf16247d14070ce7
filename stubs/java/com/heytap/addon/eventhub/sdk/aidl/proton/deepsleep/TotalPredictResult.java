// Stand-in for the platform add-on SDK's TotalPredictResult: the predicted deep-sleep window copied from the
// platform result of either release.
package com.heytap.addon.eventhub.sdk.aidl.proton.deepsleep;

public class TotalPredictResult {
    public final long sleepTime;
    public final long wakeTime;

    public TotalPredictResult(com.oplus.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult result) {
        sleepTime = result.getSleepTime();
        wakeTime = result.getWakeTime();
    }

    public TotalPredictResult(com.coloros.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult result) {
        sleepTime = result.getSleepTime();
        wakeTime = result.getWakeTime();
    }

    @Override
    public String toString() {
        return "TotalPredictResult{sleepTime=" + sleepTime + ", wakeTime=" + wakeTime + "}";
    }
}
