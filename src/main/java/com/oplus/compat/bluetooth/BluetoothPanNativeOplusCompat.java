package com.oplus.compat.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.color.inner.bluetooth.BluetoothPanWrapper;

/**
 * Class ：BluetoothPanNative Compat Class
 *
 */
public class BluetoothPanNativeOplusCompat {
    /**
     * Shared by every method below and set only by initForCompat; until that has run it is null,
     * and each call throws NullPointerException.
     */
    private static BluetoothPanWrapper mBluetoothPanWrapper = null;

    /**
     *initForCompat
     *@param bluetoothPan the PAN profile proxy to wrap.
     */
    public static void initForCompat(BluetoothProfile bluetoothPan) {
        // Each call replaces the previous wrapper, so every later call uses the proxy passed in
        // most recently.
        mBluetoothPanWrapper = new BluetoothPanWrapper(bluetoothPan);
    }

    /**
     *getConnectedDevices
     *@return list for Connected Devices.
     */
    public static Object getConnectedDevicesForCompat() {
        // Results come back as Object; callers cast them to the type named in each doc comment.
        return mBluetoothPanWrapper.getConnectedDevices();
    }

    /**
     *disconnect
     *@return true or false.
     */
    public static Object disconnectForCompat(BluetoothDevice device) {
        return mBluetoothPanWrapper.disconnect(device);
    }

    /**
     *connect
     *@return true or false.
     */
    public static Object connectForCompat(BluetoothDevice device) {
        return mBluetoothPanWrapper.connect(device);
    }

    /**
     *getConnectionState
     *@return connection state for bluetooth device.
     */
    public static Object getConnectionStateForCompat(BluetoothDevice device) {
        return mBluetoothPanWrapper.getConnectionState(device);
    }

    /**
     *isTetheringOn
     *@return true or false.
     */
    public static Object isTetheringOnForCompat() {
        return mBluetoothPanWrapper.isTetheringOn();
    }

    /**
     *getDefaultProfile
     *@return profile.
     */
    public static Object getDefaultProfileForCompat() {
        return mBluetoothPanWrapper.getDefaultProfile();
    }
}
