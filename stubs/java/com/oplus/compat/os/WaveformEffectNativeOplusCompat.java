// Stand-in for the platform compat SDK's WaveformEffectNativeOplusCompat: the Q-era value of
// WaveformEffectNative.EFFECT_ALARM_NOTIFICATION (the alarm vibration effect type).
package com.oplus.compat.os;

public class WaveformEffectNativeOplusCompat {
    public static final int EFFECT_ALARM_NOTIFICATION = 65;

    public static Object initForQ() {
        return EFFECT_ALARM_NOTIFICATION;
    }
}
