/*
 * Stores the current screen brightness, brightness mode and screen-off timeout through SpUtils,
 * then applies maximum brightness and a long timeout, and later writes the stored values back. The
 * save methods must run before the matching set method is called with isStart true, since the
 * false branch restores whatever SpUtils holds. The maximum brightness write is deferred on a
 * main-thread Handler, and its Runnable sits in a static field so that a restore can cancel it.
 */
package com.lanmenix.smartdrive.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Forces screen brightness to its max value and restores the saved value and mode.
 */
public class BrightnessUtils {

    private final static String TAG = "BrightnessUtils";
    private  static AudioManager audioManager;
    private static Handler mHandler;
    private static Runnable mRunnable;

    static {
        mHandler = new Handler(Looper.getMainLooper());
    }

    //save current brightness value and mode
    public static boolean saveBrightnessValue(Context mContext){
        // The last argument is the fallback that Settings.System.getInt returns when the key is
        // absent.
        int value = Settings.System.getInt(mContext.getContentResolver(), "screen_brightness",
                1990);
        int brightnessMode = Settings.System.getInt(mContext.getContentResolver(), "screen_brightness_mode",
                0);
        LogUtils.d(TAG," saveBrightnessValue , value = "+value);
        SpUtils.setBrightnessValue(mContext,value);
        SpUtils.setBrightnessMode(mContext,brightnessMode);
        return true;
    }

    public static boolean setBrightnessMax(Context context, boolean isStart){
        LogUtils.d(TAG," setBrightnessMax , enhance = "+isStart);
            if (isStart) {
                // Mode 0 equals SCREEN_BRIGHTNESS_MODE_MANUAL, the constant the restore branch
                // checks; the mode changes right away, while the brightness value is written 500
                // ms later.
                Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                int maxBrightness = pm.getMaximumScreenBrightnessSetting();
                LogUtils.d(TAG, "maxBrightness" + maxBrightness);
                // The Runnable captures context and maxBrightness, and posting it to the main
                // looper makes the value write happen on the main thread after the delay.
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Settings.System.putInt(context.getContentResolver(), "screen_brightness", maxBrightness);
                    }
                };
                mHandler.postDelayed(mRunnable, 500);
            } else {
                //restore the saved brightness mode and value
                int value = SpUtils.getBrightnessValue(context);
                int brightnessMode = SpUtils.getBrightnessMode(context);
                LogUtils.d(TAG, "value" + value);
                // Cancelling first keeps a pending maximum write from landing after the restored
                // value, for example when start and stop come less than 500 ms apart.
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

                Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", brightnessMode);
                // The stored value is written back only for manual mode; with a stored automatic
                // mode only the mode itself is restored.
                if(brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL){
                Settings.System.putInt(context.getContentResolver(), "screen_brightness", value);
                }
            }
            return true;
    }

    public static boolean saveScreenOffTimeValue(Context context){
        int value = Settings.System.getInt(context.getContentResolver(), "screen_off_timeout",
                1990);
        SpUtils.setScreenOffTime(context,value);
        return true;
    }

    public static boolean setScreenOffTimeValue(Context context, boolean isStart){
        if (isStart) {
            // screen_off_timeout is in milliseconds, so 1800000 means 30 minutes.
            Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", 1800000);
        }else{
            //restore the saved screen off timeout
            int screenOff = SpUtils.getScreenOffTime(context);
            Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", screenOff);
        }
        return true;
    }
}
