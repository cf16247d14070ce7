/*
 * Reacts to changes in the global "low_power" setting: each onChange reads it, and when it reads 1
 * while the ride-mode switch is on, drive mode is quit, the switch is stored as "0" and a short
 * toast tells the user why. The context given to the constructor is used for the resolver, the
 * switch lookups and the toast.
 */
package com.lanmenix.smartdrive.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;

/**
 * 省电模式监听
 */
public class BatterySaverObserver extends ContentObserver {
    private String TAG = BatterySaverObserver.class.getSimpleName();
    private Context context;

    public BatterySaverObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int mode = getLowPowerMode();
        LogUtils.d(TAG, "battery saver mode change : " + mode);
        // Only 1 acts; 0, the fallback when the setting is missing, and any other value leave ride
        // mode alone.
        if (mode == 1) {
            if (RideModeUtils.getRideModeSwitch(context)) {
                CommonUtils.quitDriveMode(true);
                RideModeUtils.setRideModeSwitch(context, "0");
                LogUtils.d(TAG, "close Riding mode ");
                Toast.makeText(context, R.string.outdoor_mode_exit_low_power, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public int getLowPowerMode() {
        try {
            return Settings.Global.getInt(context.getContentResolver(),
                    "low_power");
        } catch (Settings.SettingNotFoundException e) {
            LogUtils.e(TAG, "get low_power_mode failed");
            return 0;
        }
    }
}
