// Stand-in for the platform's (pre-R) com.coloros.eventhub.sdk.aidl.EventRequestConfig: the set of device events a
// client registers for, parcelable.
package com.coloros.eventhub.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArraySet;

import com.oplus.eventhub.sdk.aidl.EventRequestConfigBase;

public class EventRequestConfig extends EventRequestConfigBase<DeviceEvent> {
    public EventRequestConfig(ArraySet<DeviceEvent> deviceEvents) {
        super(deviceEvents);
    }

    public EventRequestConfig(Parcel parcel) {
        super(parcel, DeviceEvent.CREATOR);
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
