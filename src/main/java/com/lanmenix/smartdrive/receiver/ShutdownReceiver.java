package com.lanmenix.smartdrive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;

/**
 * Registered by MonitorService while ride mode runs. On a normal power-off, ride mode is turned
 * off so brightness, screen-off time, volumes and the other settings it changed are restored
 * before the device goes down.
 */
public class ShutdownReceiver extends BroadcastReceiver {
    private static final String TAG = "ShutdownReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            return;
        }
        LogUtils.d(TAG, "shutdown, ride mode on: " + RideModeUtils.getRideModeSwitch(context));
        if (RideModeUtils.getRideModeSwitch(context)) {
            RideModeUtils.setRideModeSwitch(context, "0");
        }
    }
}
