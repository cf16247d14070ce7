// Stand-in for the platform's com.oplus.deepthinker.IOplusDeepThinkerManager: the device-behaviour service's
// event registration and its deep-sleep prediction.
package com.oplus.deepthinker;

import com.oplus.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult;
import com.oplus.eventhub.sdk.aidl.EventRequestConfig;
import com.oplus.eventhub.sdk.aidl.IEventCallback;

public interface IOplusDeepThinkerManager {
    boolean registerCallback(IEventCallback callback, EventRequestConfig config);

    boolean unregisterCallback(IEventCallback callback);

    TotalPredictResult getDeepSleepTotalPredictResult();
}
