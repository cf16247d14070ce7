// Stand-in for the platform's (pre-R) com.coloros.eventhub.sdk.aidl.DeviceEvent: one device event a client asks the
// event hub for (event type and the state type it wants), parcelable; the same event as the R class
// com.oplus.eventhub.sdk.aidl.DeviceEvent under its older package (an event equals only events of its own class).
package com.coloros.eventhub.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceEvent extends com.oplus.eventhub.sdk.aidl.DeviceEvent {
    DeviceEvent(int eventType, int eventStateType) {
        super(eventType, eventStateType);
    }

    public DeviceEvent(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<DeviceEvent> CREATOR = new Parcelable.Creator<DeviceEvent>() {
        @Override
        public DeviceEvent createFromParcel(Parcel parcel) {
            return new DeviceEvent(parcel);
        }

        @Override
        public DeviceEvent[] newArray(int size) {
            return new DeviceEvent[size];
        }
    };

    public static class Builder extends com.oplus.eventhub.sdk.aidl.DeviceEvent.Builder {
        @Override
        public Builder setEventType(int eventType) {
            super.setEventType(eventType);
            return this;
        }

        @Override
        public Builder setEventStateType(int eventStateType) {
            super.setEventStateType(eventStateType);
            return this;
        }

        @Override
        public DeviceEvent build() {
            return new DeviceEvent(mEventType, mEventStateType);
        }
    }
}
