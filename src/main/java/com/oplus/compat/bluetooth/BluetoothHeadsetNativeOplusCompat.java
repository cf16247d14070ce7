/*
 * Forwards headset operations on a given BluetoothHeadset to BluetoothHeadsetWrapper, one static
 * method per operation, and returns each result as Object without keeping any state.
 */
package com.oplus.compat.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.color.inner.bluetooth.BluetoothHeadsetWrapper;

public class BluetoothHeadsetNativeOplusCompat {

  public static Object connectForCompat(BluetoothHeadset bluetoothHeadset, BluetoothDevice device){
    return BluetoothHeadsetWrapper.connect(bluetoothHeadset,device);
  }

  public static Object disconnectForCompat(BluetoothHeadset bluetoothHeadset, BluetoothDevice device){
    return BluetoothHeadsetWrapper.disconnect(bluetoothHeadset,device);
  }

  public static Object getPriorityForCompat(BluetoothHeadset bluetoothHeadset, BluetoothDevice device){
    return BluetoothHeadsetWrapper.getPriority(bluetoothHeadset,device);
  }

  /**
   * The priority is passed through unchecked, and the result comes back as Object for the caller
   * to cast.
   */
  public static Object setPriorityForCompat(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice, int priority){
    return BluetoothHeadsetWrapper.setPriority(bluetoothHeadset,bluetoothDevice,priority);
  }

  public static Object getActiveDeviceForCompat(BluetoothHeadset bluetoothHeadset){
    return BluetoothHeadsetWrapper.getActiveDevice(bluetoothHeadset);
  }

}
