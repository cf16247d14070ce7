// Stand-in for the platform's pre-R com.coloros.deepthinker.IColorDeepThinkerManager: the device-behaviour
// service's event registration and its deep-sleep prediction.
package com.coloros.deepthinker;

import com.coloros.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult;
import com.coloros.eventhub.sdk.aidl.EventRequestConfig;
import com.coloros.eventhub.sdk.aidl.IEventCallback;

public interface IColorDeepThinkerManager {
    boolean registerCallback(IEventCallback callback, EventRequestConfig config);

    boolean unregisterCallback(IEventCallback callback);

    TotalPredictResult getDeepSleepTotalPredictResult();
}
