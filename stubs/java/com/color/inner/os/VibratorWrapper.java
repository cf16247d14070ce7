// Stand-in for the platform's com.color.inner.os.VibratorWrapper: the linear-motor waveforms (timings in ms and
// amplitudes) and playing an effect with audio attributes.
package com.color.inner.os;

import android.media.AudioAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorWrapper {
    public static final long[] RAPID_MIDDLE_WAVEFORM_TIME = {0, 50, 50, 50};
    public static final int[] RAPID_MIDDLE_WAVEFORM_AMPLITUDE = {0, 175, 0, 175};
    public static final long[] RAPID_STRONG_WAVEFORM_TIME = {0, 50, 50, 50};
    public static final int[] RAPID_STRONG_WAVEFORM_AMPLITUDE = {0, 250, 0, 250};

    public static void linerMotorVibrate(Vibrator vibrator, VibrationEffect effect, AudioAttributes attributes) {
        if (attributes != null) {
            vibrator.vibrate(effect, attributes);
        } else {
            vibrator.vibrate(effect);
        }
    }
}
