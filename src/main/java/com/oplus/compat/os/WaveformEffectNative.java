/*
 * Logs an error once, when the class is initialized, and forwards its private initForQ call to
 * WaveformEffectNativeOplusCompat.
 */
package com.oplus.compat.os;

import android.util.Log;

public class WaveformEffectNative {

    private static final String TAG = "WaveformEffectNative";

    static {
        Log.e(TAG, "only support before Q");
    }

    private static Object initForQ() {
        return WaveformEffectNativeOplusCompat.initForQ();
    }

    public static int EFFECT_ALARM_NOTIFICATION;
}
