/*
 * Wraps the linear-motor vibrator system service, looked up from the Context at construction under
 * LINEARMOTORVIBRATOR_SERVICE. It is cast to the oplus type on R and above and to the oppo type
 * below. vibrate and cancelVibrate pass the WaveformEffect field for the running branch, and they
 * silently do nothing when the lookup returned null.
 */
package com.heytap.addon.os;

import android.content.Context;

import com.heytap.addon.utils.VersionUtils;

/**
 * A class for Vibrate.
 */
public class LinearmotorVibrator {
    public static String LINEARMOTORVIBRATOR_SERVICE;
    private com.oplus.os.LinearmotorVibrator mLinearmotorVibrator;
    private com.oppo.os.LinearmotorVibrator mVibrator;

    static {
        // Both branches assign the same service name.
        if (VersionUtils.greaterOrEqualsToR()) {
            LINEARMOTORVIBRATOR_SERVICE = "linearmotor";
        } else {
            LINEARMOTORVIBRATOR_SERVICE = "linearmotor";
        }
    }

    public LinearmotorVibrator(Context context) {
        if (VersionUtils.greaterOrEqualsToR()) {
            // getSystemService returns null for a name the system does not know, which leaves this
            // field null and makes the calls below no-ops.
            mLinearmotorVibrator = (com.oplus.os.LinearmotorVibrator) context.getSystemService(LINEARMOTORVIBRATOR_SERVICE);
        } else {
            mVibrator = (com.oppo.os.LinearmotorVibrator) context.getSystemService(LINEARMOTORVIBRATOR_SERVICE);
        }
    }

    /**
     * vibrate
     *
     * @param effect the waveform effect to play
     */
    public void vibrate(WaveformEffect effect) {
        if (VersionUtils.greaterOrEqualsToR()) {
            if (mLinearmotorVibrator != null) {
                // Reads effect.mWaveformEffect, so effect itself must be non-null; below R the
                // mEffect field is used instead.
                mLinearmotorVibrator.vibrate(effect.mWaveformEffect);
            }
        } else {
            if (mVibrator != null) {
                mVibrator.vibrate(effect.mEffect);
            }
        }
    }

    /**
     * cancel vibrate
     *
     * @param effect the waveform effect to cancel
     */
    public void cancelVibrate(WaveformEffect effect) {
        if (VersionUtils.greaterOrEqualsToR()) {
            if (mLinearmotorVibrator != null) {
                // Cancels with the same effect field that vibrate uses for this branch.
                mLinearmotorVibrator.cancelVibrate(effect.mWaveformEffect);
            }
        } else {
            if (mVibrator != null) {
                mVibrator.cancelVibrate(effect.mEffect);
            }
        }
    }
}
