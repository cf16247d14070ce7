// Stand-in for the platform add-on SDK's IOplusDeepThinkerManager: the release-independent face of the
// device-behaviour service (implemented by OplusDeepThinkerManager).
package com.heytap.addon.deepthinker;

import com.heytap.addon.eventhub.sdk.aidl.EventRequestConfig;
import com.heytap.addon.eventhub.sdk.aidl.IEventCallback;
import com.heytap.addon.eventhub.sdk.aidl.proton.deepsleep.TotalPredictResult;

public interface IOplusDeepThinkerManager {
    boolean registerCallback(IEventCallback callback, EventRequestConfig config);

    boolean unregisterCallback(IEventCallback callback);

    TotalPredictResult getDeepSleepTotalPredictResult();
}
