// Stand-in for the platform's (R) com.oplus.eventhub.sdk.aidl.EventRequestConfig: the set of device events a
// client registers for, parcelable.
package com.oplus.eventhub.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArraySet;

import java.util.HashSet;

public class EventRequestConfig implements Parcelable {
    private final ArraySet<DeviceEvent> mDeviceEvents = new ArraySet<>();

    public EventRequestConfig(ArraySet<DeviceEvent> deviceEvents) {
        if (deviceEvents != null) {
            mDeviceEvents.addAll(deviceEvents);
        }
    }

    public EventRequestConfig(Parcel parcel) {
        int n = parcel.readInt();
        for (int i = 0; i < n; i++) {
            mDeviceEvents.add(new DeviceEvent(parcel));
        }
    }

    public ArraySet<DeviceEvent> getDeviceEventSet() {
        return new ArraySet<>(mDeviceEvents);
    }

    /** The event types asked for. */
    public HashSet<Integer> getAllEvents() {
        HashSet<Integer> events = new HashSet<>();
        for (DeviceEvent e : mDeviceEvents) {
            events.add(e.getEventType());
        }
        return events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mDeviceEvents.size());
        for (DeviceEvent e : mDeviceEvents) {
            e.writeToParcel(parcel, flags);
        }
    }

    public static final Parcelable.Creator<EventRequestConfig> CREATOR = new Parcelable.Creator<EventRequestConfig>() {
        @Override
        public EventRequestConfig createFromParcel(Parcel parcel) {
            return new EventRequestConfig(parcel);
        }

        @Override
        public EventRequestConfig[] newArray(int size) {
            return new EventRequestConfig[size];
        }
    };
}
