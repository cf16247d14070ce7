package com.lanmenix.smartdrive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.VolumeSetUtils;

/**
 * Registered by MonitorService while ride mode runs. Raising the ring and notification volume is
 * refused in silent and vibrate mode, so when the ringer comes back to normal during ride mode
 * with the max volume option on, the volume is raised again.
 */
public class RingerModeChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "RingerModeChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        int ringerMode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1);
        LogUtils.d(TAG, "ringer mode changed: " + ringerMode);
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL
                && RideModeUtils.getRideModeSwitch(context)
                && "1".equals(RideModeUtils.getValueFromRideModeTable(context, "ride_mode_auto_max_volume"))) {
            VolumeSetUtils.setVolumeMaxOrNormal(context, true, false);
        }
    }
}
