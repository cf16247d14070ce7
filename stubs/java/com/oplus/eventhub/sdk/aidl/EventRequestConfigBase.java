// Shared part of the stand-ins for the platform's com.oplus.eventhub.sdk.aidl.EventRequestConfig and its pre-R
// namesake in com.coloros.eventhub.sdk.aidl (no platform class of its own): the set of device events a client
// registers for, written to a parcel as a count followed by the events and read back with the events' CREATOR.
package com.oplus.eventhub.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArraySet;

import java.util.HashSet;

public abstract class EventRequestConfigBase<E extends DeviceEvent> implements Parcelable {
    private final ArraySet<E> mDeviceEvents = new ArraySet<>();

    protected EventRequestConfigBase(ArraySet<E> deviceEvents) {
        if (deviceEvents != null) {
            mDeviceEvents.addAll(deviceEvents);
        }
    }

    protected EventRequestConfigBase(Parcel parcel, Parcelable.Creator<E> eventCreator) {
        int n = parcel.readInt();
        for (int i = 0; i < n; i++) {
            mDeviceEvents.add(eventCreator.createFromParcel(parcel));
        }
    }

    public ArraySet<E> getDeviceEventSet() {
        return new ArraySet<>(mDeviceEvents);
    }

    /** The event types asked for. */
    public HashSet<Integer> getAllEvents() {
        HashSet<Integer> events = new HashSet<>();
        for (E e : mDeviceEvents) {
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
        for (E e : mDeviceEvents) {
            e.writeToParcel(parcel, flags);
        }
    }
}
