/*
 * Describes which device events a client subscribes to: a set of DeviceEvent wrappers held inside
 * one native request config. The config is R-side com.oplus or Q-side com.coloros, chosen by
 * VersionUtils.greaterOrEqualsToR(). The set constructor unwraps each DeviceEvent to the native
 * event for the current side, and getDeviceEventSet wraps each native event in a new DeviceEvent.
 * Parcelling is forwarded to the native config. OplusDeepThinkerManager.registerCallback passes
 * the service the config from getEventRequestConfigR or getEventRequestConfigQ.
 */
package com.heytap.addon.eventhub.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArraySet;

import com.heytap.addon.utils.VersionUtils;

import java.util.HashSet;

/**
 * 用于描述事件请求配置的类。
 */
public class EventRequestConfig implements Parcelable {
    private com.oplus.eventhub.sdk.aidl.EventRequestConfig mEventRequestConfigR;
    private com.coloros.eventhub.sdk.aidl.EventRequestConfig mEventRequestConfigQ;

    public com.oplus.eventhub.sdk.aidl.EventRequestConfig getEventRequestConfigR() {
        return mEventRequestConfigR;
    }



    public com.coloros.eventhub.sdk.aidl.EventRequestConfig getEventRequestConfigQ() {
        return mEventRequestConfigQ;
    }



    /**
     * Copies the events into a new native set rather than keeping the argument. Each DeviceEvent
     * must have been built on the current side, or its getter adds null to the set. An empty input
     * passes an empty native set.
     */
    public EventRequestConfig(ArraySet<DeviceEvent> deviceEventArraySet) {
        if (VersionUtils.greaterOrEqualsToR()) {
            ArraySet<com.oplus.eventhub.sdk.aidl.DeviceEvent> set =  new ArraySet<>();
            for (DeviceEvent deviceEvent: deviceEventArraySet) {
                set.add(deviceEvent.getDeviceEventR());
            }
            mEventRequestConfigR = new com.oplus.eventhub.sdk.aidl.EventRequestConfig(set);
        }
        else {
            ArraySet<com.coloros.eventhub.sdk.aidl.DeviceEvent> set =  new ArraySet<>();
            for (DeviceEvent deviceEvent: deviceEventArraySet) {
                set.add(deviceEvent.getDeviceEventQ());
            }
            mEventRequestConfigQ = new com.coloros.eventhub.sdk.aidl.EventRequestConfig(set);
        }
    }

    public EventRequestConfig(Parcel parcel) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mEventRequestConfigR = new com.oplus.eventhub.sdk.aidl.EventRequestConfig(parcel);
        }
        else {
            mEventRequestConfigQ = new com.coloros.eventhub.sdk.aidl.EventRequestConfig(parcel);
        }
    }

    /**
     * Builds a new set of new wrappers on every call, so adding to or removing from the returned
     * set does not change the config.
     */
    public ArraySet<DeviceEvent> getDeviceEventSet() {
        if (VersionUtils.greaterOrEqualsToR()) {
            ArraySet<DeviceEvent> set =  new ArraySet<>();
            for (com.oplus.eventhub.sdk.aidl.DeviceEvent event : mEventRequestConfigR.getDeviceEventSet()) {
                set.add(new DeviceEvent(event));
            }
            return set;
        }
        else {
            ArraySet<DeviceEvent> set =  new ArraySet<>();
            for (com.coloros.eventhub.sdk.aidl.DeviceEvent event : mEventRequestConfigQ.getDeviceEventSet()) {
                set.add(new DeviceEvent(event));
            }
            return set;
        }
    }

    /**
     * Needs no conversion, because the native config already returns a HashSet of Integer.
     */
    public HashSet<Integer> getAllEvents() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mEventRequestConfigR.getAllEvents();
        }
        else {
            return mEventRequestConfigQ.getAllEvents();
        }
    }

    @Override
    public int describeContents() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mEventRequestConfigR.describeContents();
        }
        else {
            return mEventRequestConfigQ.describeContents();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes only the native config, so the Parcel constructor on the same side can hand the
        // bytes straight to the native config's own Parcel constructor.
        if (VersionUtils.greaterOrEqualsToR()) {
            mEventRequestConfigR.writeToParcel(parcel, i);
        }
        else {
            mEventRequestConfigQ.writeToParcel(parcel, i);
        }
    }

    public static final Parcelable.Creator<EventRequestConfig> CREATOR = new Parcelable.Creator<EventRequestConfig>() {
        @Override
        public EventRequestConfig createFromParcel(Parcel parcel) {
            return new EventRequestConfig(parcel);
        }

        @Override
        public EventRequestConfig[] newArray(int i) {
            return new EventRequestConfig[i];
        }
    };

}
