// Stand-in for the platform's com.oplus.inner.bluetooth.BluetoothHidHostWrapper (used by reflection on OS 12
// before S): wraps an input-device profile proxy and makes its hidden calls.
package com.oplus.inner.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidHost;
import android.bluetooth.BluetoothProfile;

public class BluetoothHidHostWrapper {
    private final BluetoothHidHost mHidHost;

    public BluetoothHidHostWrapper(BluetoothProfile profile) {
        mHidHost = (BluetoothHidHost) profile;
    }

    public boolean connect(BluetoothDevice device) {
        return mHidHost.connect(device);
    }

    public boolean disconnect(BluetoothDevice device) {
        return mHidHost.disconnect(device);
    }

    public int getConnectionState(BluetoothDevice device) {
        return mHidHost.getConnectionState(device);
    }
}
