/*
 * Exposes four A2DP operations as static pass-throughs to BluetoothA2dpWrapper, returning its
 * results untyped as Object with no version check or argument handling of their own.
 */
package com.oplus.compat.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

import com.color.inner.bluetooth.BluetoothA2dpWrapper;

public class BluetoothA2dpNativeOplusCompat {


    public static Object disconnectForCompat(BluetoothA2dp receiver, BluetoothDevice device) {
        return BluetoothA2dpWrapper.disconnect(receiver, device);
    }

    /**
     * Arguments go to the wrapper unchanged, so any null handling is whatever the wrapper does.
     */
    public static Object connectForCompat(BluetoothA2dp receiver, BluetoothDevice device) {

        return BluetoothA2dpWrapper.connect(receiver, device);

    }

    public static Object setActiveDeviceForCompat(BluetoothA2dp receiver, BluetoothDevice device) {

        return BluetoothA2dpWrapper.setActiveDevice(receiver, device);
    }

    public static Object getActiveDeviceForCompat(BluetoothA2dp receiver) {

        return BluetoothA2dpWrapper.getActiveDevice(receiver);

    }
}
