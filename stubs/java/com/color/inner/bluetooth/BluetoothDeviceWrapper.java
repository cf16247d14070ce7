// Stand-in for the platform's com.color.inner.bluetooth.BluetoothDeviceWrapper: the hidden BluetoothDevice calls;
// a dock is a device whose address is the one saved in the dock address file.
package com.color.inner.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BluetoothDeviceWrapper {
    public static final String DOCK_ADDRESS_FILE = "/data/misc/bluetooth/dockaddress";

    public static boolean cancelBondProcess(BluetoothDevice device) {
        return device.cancelBondProcess();
    }

    public static boolean removeBond(BluetoothDevice device) {
        return device.removeBond();
    }

    public static boolean isConnected(BluetoothDevice device) {
        return device.isConnected();
    }

    public static String getAliasName(BluetoothDevice device) {
        return device.getAlias();
    }

    public static boolean setAlias(BluetoothDevice device, String name) {
        return device.setAlias(name) == 0;
    }

    public static int getBatteryLevel(BluetoothDevice device) {
        return device.getBatteryLevel();
    }

    public static boolean isBluetoothDock(BluetoothDevice device) {
        try (BufferedReader reader = new BufferedReader(new FileReader(DOCK_ADDRESS_FILE))) {
            String address = reader.readLine();
            return address != null && address.trim().equalsIgnoreCase(device.getAddress());
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isBondingInitiatedLocally(BluetoothDevice device) {
        return device.isBondingInitiatedLocally();
    }

    public static int getPhonebookAccessPermission(BluetoothDevice device) {
        return device.getPhonebookAccessPermission();
    }

    public static boolean setPhonebookAccessPermission(BluetoothDevice device, int permission) {
        return device.setPhonebookAccessPermission(permission);
    }

    public static int getMessageAccessPermission(BluetoothDevice device) {
        return device.getMessageAccessPermission();
    }

    public static boolean setMessageAccessPermission(BluetoothDevice device, int permission) {
        return device.setMessageAccessPermission(permission);
    }
}
