// Stand-in for the platform's (R) com.oplus.eventhub.sdk.aidl.IEventCallback: what the event hub calls when a
// registered device event changes state.
package com.oplus.eventhub.sdk.aidl;

public interface IEventCallback {
    void onEventStateChanged(DeviceEvent deviceEvent);
}
