// Stand-in for the platform's com.color.inner.bluetooth.BluetoothHeadsetWrapper: the hidden BluetoothHeadset calls.
package com.color.inner.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

public class BluetoothHeadsetWrapper {
    public static boolean connect(BluetoothHeadset headset, BluetoothDevice device) {
        return headset.connect(device);
    }

    public static boolean disconnect(BluetoothHeadset headset, BluetoothDevice device) {
        return headset.disconnect(device);
    }

    public static int getPriority(BluetoothHeadset headset, BluetoothDevice device) {
        return headset.getPriority(device);
    }

    public static boolean setPriority(BluetoothHeadset headset, BluetoothDevice device, int priority) {
        return headset.setConnectionPolicy(device, priority);
    }

    public static BluetoothDevice getActiveDevice(BluetoothHeadset headset) {
        return headset.getActiveDevice();
    }
}
