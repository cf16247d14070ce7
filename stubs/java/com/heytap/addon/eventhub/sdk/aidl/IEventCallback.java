// Stand-in for the platform add-on SDK's eventhub IEventCallback: the caller's event callback; it hands the
// platform one callback object per release (made once, so unregistering passes the registered object) that
// wraps each platform event in a DeviceEvent.
package com.heytap.addon.eventhub.sdk.aidl;

public abstract class IEventCallback {
    private com.oplus.eventhub.sdk.aidl.IEventCallback mCallbackR;
    private com.coloros.eventhub.sdk.aidl.IEventCallback mCallbackQ;

    public abstract void onEventStateChanged(DeviceEvent deviceEvent);

    public synchronized com.oplus.eventhub.sdk.aidl.IEventCallback getEventCallbackR() {
        if (mCallbackR == null) {
            mCallbackR = event -> onEventStateChanged(new DeviceEvent(event));
        }
        return mCallbackR;
    }

    public synchronized com.coloros.eventhub.sdk.aidl.IEventCallback getEventCallbackQ() {
        if (mCallbackQ == null) {
            mCallbackQ = event -> onEventStateChanged(new DeviceEvent(event));
        }
        return mCallbackQ;
    }
}
