// Stand-in for the platform's com.color.inner.os.PowerManagerWrapper: the hidden PowerManager calls, the
// always-on-display switch (Settings.Secure "doze_always_on"), the panel's real brightness range and the uids
// holding wake locks (both set by the power service's side).
package com.color.inner.os;

import android.app.ActivityThread;
import android.os.PowerManager;
import android.provider.Settings;

public class PowerManagerWrapper {
    private static int sRealMaximumBrightness = 255;
    private static int sRealMinimumBrightness = 1;
    private static int[] sWakeLockedUids = new int[0];

    public static int getMaximumScreenBrightnessSetting(PowerManager pm) {
        return pm.getMaximumScreenBrightnessSetting();
    }

    public static int getMinimumScreenBrightnessSetting(PowerManager pm) {
        return pm.getMinimumScreenBrightnessSetting();
    }

    public static void wakeUp(PowerManager pm, long time, String reason) {
        pm.wakeUp(time, reason);
    }

    public static void goToSleep(PowerManager pm, long time) {
        pm.goToSleep(time);
    }

    public static boolean getDisplayAodStatus(PowerManager pm) {
        return Settings.Secure.getInt(ActivityThread.currentApplication().getContentResolver(), "doze_always_on", 0)
                != 0;
    }

    public static synchronized int getRealMaximumScreenBrightnessSetting() {
        return sRealMaximumBrightness;
    }

    public static synchronized int getRealMinimumScreenBrightnessSetting() {
        return sRealMinimumBrightness;
    }

    /** The power service's side: the panel's real brightness range. */
    public static synchronized void setRealScreenBrightnessRange(int minimum, int maximum) {
        sRealMinimumBrightness = minimum;
        sRealMaximumBrightness = maximum;
    }

    public static synchronized int[] getWakeLockedUids(PowerManager pm) {
        return sWakeLockedUids.clone();
    }

    /** The power service's side: the uids that hold wake locks. */
    public static synchronized void setWakeLockedUids(int[] uids) {
        sWakeLockedUids = uids == null ? new int[0] : uids.clone();
    }
}
