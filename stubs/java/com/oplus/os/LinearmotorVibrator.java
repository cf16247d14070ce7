// Stand-in for the platform's com.oplus.os.LinearmotorVibrator (the "linearmotor" system service): plays a
// WaveformEffect on the device vibrator. The effect type picks the strength (types 0-2: weakest to moderate
// short pulses; others: a 50 ms pulse at default strength); a looping effect repeats until cancelled.
package com.oplus.os;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class LinearmotorVibrator {
    private final Vibrator mVibrator;
    private WaveformEffect mPlaying;

    public LinearmotorVibrator(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate(WaveformEffect effect) {
        if (mVibrator == null || effect == null) {
            return;
        }
        int type = effect.getEffectType();
        int amplitude = type >= 0 && type <= 2 ? 85 * (type + 1) : VibrationEffect.DEFAULT_AMPLITUDE;
        long duration = type >= 0 && type <= 2 ? 20 + 10L * type : 50;
        VibrationEffect ve = effect.getEffectLoop()
                ? VibrationEffect.createWaveform(new long[]{0, duration, duration}, 0)
                : VibrationEffect.createOneShot(duration, amplitude);
        mPlaying = effect;
        mVibrator.vibrate(ve);
    }

    /** Stops the vibration when it is the one started with this effect. */
    public void cancelVibrate(WaveformEffect effect) {
        if (mVibrator != null && effect != null && effect == mPlaying) {
            mPlaying = null;
            mVibrator.cancel();
        }
    }
}
