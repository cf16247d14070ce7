// Stand-in for the platform's com.color.inner.bluetooth.BluetoothA2dpWrapper: the hidden BluetoothA2dp calls.
package com.color.inner.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

public class BluetoothA2dpWrapper {
    public static boolean connect(BluetoothA2dp a2dp, BluetoothDevice device) {
        return a2dp.connect(device);
    }

    public static boolean disconnect(BluetoothA2dp a2dp, BluetoothDevice device) {
        return a2dp.disconnect(device);
    }

    public static boolean setActiveDevice(BluetoothA2dp a2dp, BluetoothDevice device) {
        return a2dp.setActiveDevice(device);
    }

    public static BluetoothDevice getActiveDevice(BluetoothA2dp a2dp) {
        return a2dp.getActiveDevice();
    }
}
