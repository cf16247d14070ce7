/*
 * Watches the system "screen_off_timeout" value, in milliseconds, and while the ride-mode switch
 * is on, keeps a user-chosen timeout under 30 minutes: ride mode's automatic screen-off entry is
 * set to "0", the value is written back and BrightnessUtils saves it.
 */
package com.lanmenix.smartdrive.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.lanmenix.smartdrive.utils.BrightnessUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;

/**
 * 息屏时间监听者
 */
public class ScreenTimeoutObserver extends ContentObserver {
    private final Context context;

    public ScreenTimeoutObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int screenTimeout = getScreenTimeout();
        Log.d("ScreenTimeoutObserver", "screenTimeout changed : " + screenTimeout);
        // 0 means the setting could not be read, so nothing is changed.
        if (screenTimeout == 0) return;
        // 1800000 ms is 30 minutes; for example 60000 is acted on, while 1800000 or more is
        // ignored.
        if (screenTimeout < 1800000) {
            if (RideModeUtils.getRideModeSwitch(context)) {
                RideModeUtils.setValueToRideModeTableDirectly(context, "ride_mode_auto_screen_off", "0");
                Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", screenTimeout);
                BrightnessUtils.saveScreenOffTimeValue(context);
            }
        }
    }

    private int getScreenTimeout() {
        try {
            int screenTimeout = Settings.System.getInt(context.getContentResolver(), "screen_off_timeout");
            Log.d("ScreenTimeoutObserver", "屏幕超时设置: " + screenTimeout + " 毫秒");
            return screenTimeout;
        } catch (Settings.SettingNotFoundException e) {
            Log.e("ScreenTimeoutObserver", "get screen timeout failed");
            return 0;
        }
    }
}
