/*
 * Adapts event-hub callback registration and the deep-sleep prediction query to one of two service
 * interfaces. Each call picks the interface with VersionUtils.greaterOrEqualsToR(). One
 * constructor stores an R-side com.oplus delegate and the other a Q-side com.coloros delegate.
 * Each method unwraps the caller's wrapper objects to the matching native type and forwards them
 * to that delegate. Callers must build the instance with the delegate that matches the version
 * check, because the other field stays null.
 */
package com.heytap.addon.deepthinker;

import com.coloros.deepthinker.IColorDeepThinkerManager;
import com.heytap.addon.eventhub.sdk.aidl.EventRequestConfig;
import com.heytap.addon.eventhub.sdk.aidl.IEventCallback;
import com.heytap.addon.eventhub.sdk.aidl.proton.deepsleep.TotalPredictResult;
import com.heytap.addon.utils.VersionUtils;

public class OplusDeepThinkerManager implements IOplusDeepThinkerManager {
    private com.oplus.deepthinker.IOplusDeepThinkerManager mIOplusDeepThinkerManager;
    private IColorDeepThinkerManager mIColorDeepThinkerManager;

    public OplusDeepThinkerManager(IColorDeepThinkerManager iColorDeepThinkerManager) {
        mIColorDeepThinkerManager = iColorDeepThinkerManager;
    }
    public OplusDeepThinkerManager(com.oplus.deepthinker.IOplusDeepThinkerManager iOplusDeepThinkerManager) {
        mIOplusDeepThinkerManager = iOplusDeepThinkerManager;
    }

    /**
     * Unwraps both arguments to the same side, either the R pair or the Q pair, so config must
     * have been built under the same version check as this call.
     */
    @Override
    public boolean registerCallback(IEventCallback callback, EventRequestConfig config) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mIOplusDeepThinkerManager.registerCallback(callback.getEventCallbackR(), config.getEventRequestConfigR());
        }
        else {
            return mIColorDeepThinkerManager.registerCallback(callback.getEventCallbackQ(), config.getEventRequestConfigQ());
        }
    }

    @Override
    public boolean unregisterCallback(IEventCallback iEventCallback) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mIOplusDeepThinkerManager.unregisterCallback(iEventCallback.getEventCallbackR());
        }
        else {
            return mIColorDeepThinkerManager.unregisterCallback(iEventCallback.getEventCallbackQ());
        }
    }



    @Override
    public TotalPredictResult getDeepSleepTotalPredictResult() {
        if (VersionUtils.greaterOrEqualsToR()) {
            com.oplus.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult result = mIOplusDeepThinkerManager.getDeepSleepTotalPredictResult();
            // Wraps the native result in the shared TotalPredictResult type, and passes a null
            // from the service through as null.
            return result != null ? new TotalPredictResult(result) : null;
        } else {
            com.coloros.deepthinker.sdk.aidl.proton.deepsleep.TotalPredictResult result = mIColorDeepThinkerManager.getDeepSleepTotalPredictResult();
            return result != null ? new TotalPredictResult(result) : null;
        }
    }
}
