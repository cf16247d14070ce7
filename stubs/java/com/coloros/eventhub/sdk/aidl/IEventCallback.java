// Stand-in for the platform's (pre-R) com.coloros.eventhub.sdk.aidl.IEventCallback: what the event hub calls when a
// registered device event changes state.
package com.coloros.eventhub.sdk.aidl;

public interface IEventCallback {
    void onEventStateChanged(DeviceEvent deviceEvent);
}
