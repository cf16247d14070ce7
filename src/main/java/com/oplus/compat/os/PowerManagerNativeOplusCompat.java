package com.oplus.compat.os;

import android.os.PowerManager;

import com.color.inner.os.PowerManagerWrapper;

/**
 * {@link android.os.PowerManager} related calls, delegated to {@link PowerManagerWrapper}.
 */
public class PowerManagerNativeOplusCompat {

    /**
     * @return the maximum allowed value for screen brightness setting.
     */
    public static Object getMaximumScreenBrightnessSettingQCompat(PowerManager powerManager) {
        return PowerManagerWrapper.getMaximumScreenBrightnessSetting(powerManager);
    }

    /**
     * @return the minimum allowed value for screen brightness setting.
     */
    public static Object getMinimumScreenBrightnessSettingQCompat(PowerManager powerManager) {
        return PowerManagerWrapper.getMinimumScreenBrightnessSetting(powerManager);
    }

    /**
     * Forces the device to wake up from sleep.
     *
     * @param time The time when the request to wakeup was issued.
     * @param reason a human-readable explanation of the reason for the wake.
     */
    public static void wakeUpCompat(PowerManager powerManager, long time, String reason) {
        // The time is handed on as given; no clock is read here, so callers supply it.
        PowerManagerWrapper.wakeUp(powerManager, time, reason);
    }

    /**
     * No argument checks here. The result comes back as Object exactly as the wrapper returns it,
     * so callers must know its type and cast.
     */
    public static Object getDisplayAodStatusCompat(PowerManager powerManager) {
        return PowerManagerWrapper.getDisplayAodStatus(powerManager);
    }

    /**
     * Unlike the setting getters above, this one and the next take no PowerManager instance.
     */
    public static Object getRealMaximumScreenBrightnessSettingCompat() {
        return PowerManagerWrapper.getRealMaximumScreenBrightnessSetting();
    }

    public static Object getRealMinimumScreenBrightnessSettingCompat() {
        return PowerManagerWrapper.getRealMinimumScreenBrightnessSetting();
    }

    public static Object getWakeLockedUidsQCompat(PowerManager powerManager) {
        return PowerManagerWrapper.getWakeLockedUids(powerManager);
    }

    /**
     * Forces the device to go to sleep.
     *
     * @param time The time when the request to sleep was issued.
     */
    public static void goToSleepQCompat(PowerManager powerManager, long time) {
        PowerManagerWrapper.goToSleep(powerManager, time);
    }
}
