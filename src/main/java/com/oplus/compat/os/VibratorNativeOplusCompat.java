/*
 * Supplies preset vibration amplitudes and oneshot durations as boxed literals, reads waveform
 * presets from VibratorWrapper, and forwards linear-motor vibrate requests to VibratorWrapper.
 * Every getter returns Object, so callers must cast to the right boxed type.
 */
package com.oplus.compat.os;

import android.media.AudioAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.color.inner.os.VibratorWrapper;

public class VibratorNativeOplusCompat {

    /**
     * Amplitudes box to Integer: weak 100, middle 175, strong 250.
     */
    public static Object getWeakAmplitudeCompat() {
        return 100;
    }

    public static Object getMiddleAmplitudeCompat() {
        return 175;
    }

    public static Object getStrongAmplitudeCompat() {
        return 250;
    }

    /**
     * Durations box to Long, so casting the result to Integer throws ClassCastException.
     */
    public static Object getRapidWeakOneshotTimeCompat() {
        return 25L;
    }

    public static Object getRapidMiddleOneshotTimeCompat() {
        return 50L;
    }

    public static Object getLongMiddleOneshotTimeCompat() {
        return 150L;
    }

    public static Object getLongStrongOneshotTimeCompat() {
        return 400L;
    }

    /**
     * Waveform getters return VibratorWrapper constants unchanged, so their type and value depend
     * on that class.
     */
    public static Object getRapidMiddleWaveformTimeCompat() {
        return VibratorWrapper.RAPID_MIDDLE_WAVEFORM_TIME;
    }

    public static Object getRapidMiddleWaveformAmplitudeCompat() {
        return VibratorWrapper.RAPID_MIDDLE_WAVEFORM_AMPLITUDE;
    }

    public static Object getRapidStrongWaveformTimeCompat() {
        return VibratorWrapper.RAPID_STRONG_WAVEFORM_TIME;
    }

    public static Object getRapidStrongWaveformAmplitudeCompat() {
        return VibratorWrapper.RAPID_STRONG_WAVEFORM_AMPLITUDE;
    }

    /**
     * Passes null audio attributes, unlike the three-argument overload below.
     */
    public static void linerMotorVibrateQCompat(Vibrator vibrator, VibrationEffect vibrationEffect) {
        VibratorWrapper.linerMotorVibrate(vibrator, vibrationEffect, null);
    }

    public static void linerMotorVibrateQCompat(Vibrator vibrator, VibrationEffect vibrationEffect, AudioAttributes audioAttributes) {
        VibratorWrapper.linerMotorVibrate(vibrator, vibrationEffect, audioAttributes);
    }

}
