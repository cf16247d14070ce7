/*
 * Handles the settings library's RecoveryService callback by turning ride mode off when its switch
 * is on (quitting drive mode through CommonUtils and storing "0" as the switch value), then
 * resetting the ride-mode settings.
 */
package com.lanmenix.smartdrive.service;

import android.content.Context;

import com.oplus.settingslib.service.RecoveryService;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;

public class SmartDriveRecoveryService extends RecoveryService {
    private static final String TAG = "SmartDriveRecoveryService";

    @Override
    public boolean doRecoveryOperation(Context context) {
        LogUtils.d(TAG,"doRecoveryOperation");
        if (RideModeUtils.getRideModeSwitch(context)){
            CommonUtils.quitDriveMode(true);
            RideModeUtils.setRideModeSwitch(context, "0");
        }
        // The reset runs whether or not ride mode was on, and the method reports success in every
        // case.
        RideModeUtils.resetRideModeSettings(context);
        return true;
    }
}
