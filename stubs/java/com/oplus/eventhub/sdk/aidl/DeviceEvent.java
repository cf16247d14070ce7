// Stand-in for the platform's (R) com.oplus.eventhub.sdk.aidl.DeviceEvent: one device event a client asks the
// event hub for (event type and the state type it wants), parcelable.
package com.oplus.eventhub.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceEvent implements Parcelable {
    private int mEventType;
    private int mEventStateType;

    protected DeviceEvent(int eventType, int eventStateType) {
        mEventType = eventType;
        mEventStateType = eventStateType;
    }

    public DeviceEvent(Parcel parcel) {
        mEventType = parcel.readInt();
        mEventStateType = parcel.readInt();
    }

    public int getEventType() {
        return mEventType;
    }

    public int getEventStateType() {
        return mEventStateType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mEventType);
        parcel.writeInt(mEventStateType);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((DeviceEvent) o).mEventType == mEventType
                && ((DeviceEvent) o).mEventStateType == mEventStateType;
    }

    @Override
    public int hashCode() {
        return mEventType * 31 + mEventStateType;
    }

    @Override
    public String toString() {
        return "DeviceEvent{eventType=" + mEventType + ", eventStateType=" + mEventStateType + "}";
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

    public static class Builder {
        protected int mEventType;
        protected int mEventStateType;

        public Builder setEventType(int eventType) {
            mEventType = eventType;
            return this;
        }

        public Builder setEventStateType(int eventStateType) {
            mEventStateType = eventStateType;
            return this;
        }

        public DeviceEvent build() {
            return new DeviceEvent(mEventType, mEventStateType);
        }
    }
}
