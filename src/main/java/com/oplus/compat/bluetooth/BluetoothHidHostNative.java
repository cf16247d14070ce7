/*
 * Gives one instance API to connect, disconnect and read the connection state of a HID host
 * profile, picking a reflection path by OS version. On S, calls go through ReflectInfoS onto the
 * profile object kept by the constructor; on OS 12.0 that is not S, the constructor builds a
 * wrapper through ReflectInfoR and calls go to it. Each method repeats the constructor's version
 * checks in the same order, so it uses the field the constructor filled, and throws
 * UnSupportedApiVersionException on any other version.
 */
package com.oplus.compat.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidHost;
import android.bluetooth.BluetoothProfile;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.utils.reflect.MethodName;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefConstructor;
import com.oplus.utils.reflect.RefMethod;

public class BluetoothHidHostNative {

  public static final String TAG = "BluetoothHidHostNative";
  private Object mBluetoothHidHost;
  private Object mBluetoothHidHostWrapper;

  /**
   * isS is tested first, so a device matching both checks takes the S path; if neither matches,
   * both fields stay null and every method throws.
   */
  public BluetoothHidHostNative(BluetoothProfile bluetoothProfile) {
    if (VersionUtils.isS()) {
      mBluetoothHidHost = bluetoothProfile;
    } else if (VersionUtils.isOsVersion12_0()) {
      mBluetoothHidHostWrapper = ReflectInfoR.constructor.newInstance(bluetoothProfile);
    }
  }

  public boolean connect(BluetoothDevice bluetoothDevice)
      throws UnSupportedApiVersionException {
    if (VersionUtils.isS()) {
      // The cast to boolean unboxes the reflective result, so a null result would throw
      // NullPointerException here.
      return (boolean) ReflectInfoS.connect.call((BluetoothHidHost) mBluetoothHidHost, bluetoothDevice);
    } else if (VersionUtils.isOsVersion12_0()) {
      return (boolean) ReflectInfoR.connect.call(mBluetoothHidHostWrapper, bluetoothDevice);
    } else {
      throw new UnSupportedApiVersionException("not supported before os12.0");
    }
  }

  public boolean disconnect(BluetoothDevice bluetoothDevice)
      throws UnSupportedApiVersionException {
    if (VersionUtils.isS()) {
      return (boolean) ReflectInfoS.disconnect.call((BluetoothHidHost) mBluetoothHidHost, bluetoothDevice);
    } else if (VersionUtils.isOsVersion12_0()) {
      return (boolean) ReflectInfoR.disconnect.call(mBluetoothHidHostWrapper, bluetoothDevice);
    } else {
      throw new UnSupportedApiVersionException("not supported before os12.0");
    }
  }

  public int getConnectionState(BluetoothDevice bluetoothDevice)
      throws UnSupportedApiVersionException {
    if (VersionUtils.isS()) {
      return (int) ReflectInfoS.getConnectionState.call((BluetoothHidHost) mBluetoothHidHost, bluetoothDevice);
    } else if (VersionUtils.isOsVersion12_0()) {
      return (int) ReflectInfoR.getConnectionState.call(mBluetoothHidHostWrapper, bluetoothDevice);
    } else {
      throw new UnSupportedApiVersionException("not supported before os12.0");
    }
  }

  private static class ReflectInfoS {

    private static RefMethod<Boolean> connect;
    private static RefMethod<Boolean> disconnect;
    private static RefMethod<Integer> getConnectionState;

    static {
      if (VersionUtils.isS()) {
        RefClass.load(ReflectInfoS.class, "android.bluetooth.BluetoothHidHost");
      }
    }
  }

  private static class ReflectInfoR {

    @MethodName(params = BluetoothProfile.class)
    private static RefConstructor constructor;

    private static RefMethod<Boolean> connect;
    private static RefMethod<Boolean> disconnect;
    private static RefMethod<Integer> getConnectionState;

    static {
      // Nested class initialisation runs on first access, so this binding happens when the
      // constructor or a method first reaches ReflectInfoR, and the isS guard keeps S devices from
      // binding to the wrapper class.
      if (VersionUtils.isOsVersion12_0() && !VersionUtils.isS()) {
        RefClass.load(ReflectInfoR.class, "com.oplus.inner.bluetooth.BluetoothHidHostWrapper");
      }
    }
  }
}
