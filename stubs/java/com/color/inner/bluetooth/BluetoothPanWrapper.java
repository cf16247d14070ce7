// Stand-in for the platform's com.color.inner.bluetooth.BluetoothPanWrapper: wraps a PAN profile proxy and makes
// its hidden calls.
package com.color.inner.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothPan;
import android.bluetooth.BluetoothProfile;

import java.util.List;

public class BluetoothPanWrapper {
    private final BluetoothPan mPan;

    public BluetoothPanWrapper(BluetoothProfile profile) {
        mPan = (BluetoothPan) profile;
    }

    public List<BluetoothDevice> getConnectedDevices() {
        return mPan.getConnectedDevices();
    }

    public boolean connect(BluetoothDevice device) {
        return mPan.connect(device);
    }

    public boolean disconnect(BluetoothDevice device) {
        return mPan.disconnect(device);
    }

    public int getConnectionState(BluetoothDevice device) {
        return mPan.getConnectionState(device);
    }

    public boolean isTetheringOn() {
        return mPan.isTetheringOn();
    }

    public BluetoothProfile getDefaultProfile() {
        return mPan;
    }
}
