/*
 * Exposes static entry points that pass a BluetoothDevice, plus a name or permission value where
 * one is taken, straight to the matching BluetoothDeviceWrapper method and return its result
 * unchanged. No state is kept between calls, and no call needs another to have run first.
 */
package com.oplus.compat.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.color.inner.bluetooth.BluetoothDeviceWrapper;

public class BluetoothDeviceNativeOplusCompat {

  /**
   * The result is typed as Object, so whatever the wrapper returns reaches the caller boxed if
   * primitive, and the caller must cast it to the expected type.
   */
  public static Object cancelBondProcessForCompat(BluetoothDevice bluetoothDevice)
  {
    return  BluetoothDeviceWrapper.cancelBondProcess(bluetoothDevice);
  }

  public static Object removeBondForCompat(BluetoothDevice bluetoothDevice)
  {
    return  BluetoothDeviceWrapper.removeBond(bluetoothDevice);
  }

  public static Object isConnectedForCompat(BluetoothDevice bluetoothDevice)
  {
    return BluetoothDeviceWrapper.isConnected(bluetoothDevice);
  }

  public static Object getAliasNameForCompat(BluetoothDevice bluetoothDevice)
  {
    return BluetoothDeviceWrapper.getAliasName(bluetoothDevice);
  }

  public static Object getBatteryLevelForCompat(BluetoothDevice bluetoothDevice)
  {
    return BluetoothDeviceWrapper.getBatteryLevel(bluetoothDevice);
  }

  /**
   * The name is forwarded as given; this method does no null or empty check on it.
   */
  public static Object setAliasForCompat(BluetoothDevice bluetoothDevice, String name)
  {
    return BluetoothDeviceWrapper.setAlias(bluetoothDevice, name);
  }

  public static Object isBluetoothDockForCompat(BluetoothDevice bluetoothDevice)
  {
    return BluetoothDeviceWrapper.isBluetoothDock(bluetoothDevice);
  }

  public static Object isBondingInitiatedLocallyForCompat(BluetoothDevice bluetoothDevice)
  {
    return BluetoothDeviceWrapper.isBondingInitiatedLocally(bluetoothDevice);
  }

  public static Object getPhonebookAccessPermissionForCompat(BluetoothDevice bluetoothDevice)
  {
    return BluetoothDeviceWrapper.getPhonebookAccessPermission(bluetoothDevice);
  }

  /**
   * The int permission is forwarded as given, with no range check here, so any value reaches the
   * wrapper.
   */
  public static Object setPhonebookAccessPermissionForCompat(BluetoothDevice bluetoothDevice, int permission)
  {
    return BluetoothDeviceWrapper.setPhonebookAccessPermission(bluetoothDevice, permission);
  }

  public static Object getMessageAccessPermissionForCompat(BluetoothDevice bluetoothDevice)
  {
    return BluetoothDeviceWrapper.getMessageAccessPermission(bluetoothDevice);
  }

  public static Object setMessageAccessPermissionForCompat(BluetoothDevice bluetoothDevice, int permission)
  {
    return BluetoothDeviceWrapper.setMessageAccessPermission(bluetoothDevice, permission);
  }
}
