/*
 * Wraps an event-hub device event, an event type paired with an event state type, over two native
 * classes: com.oplus for the R side and com.coloros for the Q side, chosen by
 * VersionUtils.greaterOrEqualsToR(). Instances come from the Builder, from wrapping a native event
 * directly, or from a Parcel through CREATOR, and the getters forward to the native object.
 * EventRequestConfig unwraps these events with getDeviceEventR or getDeviceEventQ, which return
 * null for the side the instance was not built on.
 */
package com.heytap.addon.eventhub.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.addon.utils.VersionUtils;

/**
 * 用于表示设备事件的类。
 * 包括事件类型和事件状态类型等信息。
 */
public class DeviceEvent implements Parcelable {
     /**
      * Each constructor sets at most one of these two fields and leaves the other null.
      */
     private com.oplus.eventhub.sdk.aidl.DeviceEvent mDeviceEventR;
     private com.coloros.eventhub.sdk.aidl.DeviceEvent mDeviceEventQ;

    public DeviceEvent(com.oplus.eventhub.sdk.aidl.DeviceEvent deviceEventR) {
        mDeviceEventR = deviceEventR;
    }

    public DeviceEvent(com.coloros.eventhub.sdk.aidl.DeviceEvent deviceEventQ) {
        mDeviceEventQ = deviceEventQ;
    }

    public com.coloros.eventhub.sdk.aidl.DeviceEvent getDeviceEventQ() {
        return mDeviceEventQ;
    }

    public com.oplus.eventhub.sdk.aidl.DeviceEvent getDeviceEventR() {
        return mDeviceEventR;
    }

    public DeviceEvent(Parcel parcel) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mDeviceEventR = new com.oplus.eventhub.sdk.aidl.DeviceEvent(parcel);
        }
        else {
            mDeviceEventQ = new com.coloros.eventhub.sdk.aidl.DeviceEvent(parcel);
        }
    }

    /**
     * Like getEventStateType, this needs the field for the current side to be set; an instance
     * wrapped from the other side's event has null here.
     */
    public int getEventType() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mDeviceEventR.getEventType();
        }
        else {
            return mDeviceEventQ.getEventType();
        }
    }

    public  int getEventStateType() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mDeviceEventR.getEventStateType();
        }
        else {
            return mDeviceEventQ.getEventStateType();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Rebuilds instances through the Parcel constructor, so the version check at read time decides
     * which native class decodes the data.
     */
    public static final Parcelable.Creator<DeviceEvent> CREATOR = new Parcelable.Creator<DeviceEvent>() {
        @Override
        public DeviceEvent createFromParcel(Parcel parcel) {
            return new DeviceEvent(parcel);
        }

        @Override
        public DeviceEvent[] newArray(int i) {
            return new DeviceEvent[i];
        }
    };

    /**
     * DeviceEvent的构建器。
     *
     */
    public static class Builder {
        /**
         * The no-arg constructor creates only the builder matching the version check, and the
         * setters and build() use that one.
         */
        private com.oplus.eventhub.sdk.aidl.DeviceEvent.Builder builderR;
        private com.coloros.eventhub.sdk.aidl.DeviceEvent.Builder builderQ;

        public Builder() {
            if (VersionUtils.greaterOrEqualsToR()) {
                builderR = new com.oplus.eventhub.sdk.aidl.DeviceEvent.Builder();
            }
            else {
                builderQ = new com.coloros.eventhub.sdk.aidl.DeviceEvent.Builder();
            }
        }

        /**
         * Setters and build() still pick the field by the version check, so the builder passed in
         * must be for the current side.
         */
        public Builder(com.oplus.eventhub.sdk.aidl.DeviceEvent.Builder builderR) {
            this.builderR = builderR;
        }

        public Builder(com.coloros.eventhub.sdk.aidl.DeviceEvent.Builder builderQ) {
            this.builderQ = builderQ;
        }


        public DeviceEvent.Builder setEventType(int eventType) {
            if (VersionUtils.greaterOrEqualsToR()) {
                builderR.setEventType(eventType);
            }
            else {
                builderQ.setEventType(eventType);
            }
            // Returns this wrapper rather than the native builder, so chains such as new
            // Builder().setEventType(a).setEventStateType(b).build() stay on the wrapper.
            return this;
        }

        public DeviceEvent.Builder setEventStateType(int eventStateType) {
            if (VersionUtils.greaterOrEqualsToR()) {
                builderR.setEventStateType(eventStateType);
            }
            else {
                builderQ.setEventStateType(eventStateType);
            }
            return this;
        }

        public DeviceEvent build() {
            if (VersionUtils.greaterOrEqualsToR()) {
                // Wraps the native event through the matching single-field constructor.
                return new DeviceEvent(builderR.build());
            }
            else {
                return new DeviceEvent(builderQ.build());
            }
        }
    }
}
