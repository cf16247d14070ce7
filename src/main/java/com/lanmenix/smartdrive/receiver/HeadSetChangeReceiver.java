/*
 * Switches call audio between headset and loudspeaker when a headset is plugged or unplugged
 * during a call. onReceive stores the AudioManager in a field and returns if the call state is
 * idle. Otherwise it reads the "state" extra. A value of 1 routes audio away from the speaker in
 * normal mode. Anything else forces in-call mode, full voice-call volume and the speaker, and
 * schedules the same volume to be applied again two seconds later through the stored field.
 */
package com.lanmenix.smartdrive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.lanmenix.smartdrive.utils.LogUtils;

public class HeadSetChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "riderMode_" + HeadSetChangeReceiver.class.getSimpleName();

    private AudioManager audioManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (!phoneIsInUse(context)) {
            LogUtils.d(TAG, "not phoneIsInUse");
            return;
        }
        // A missing extra defaults to 0 and is handled like an unplug.
        int state = intent.getIntExtra("state", 0);
        if (state == 1) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            LogUtils.d(TAG, "plugged headset");
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
            audioManager.setSpeakerphoneOn(true);
            audioManager.reloadAudioSettings();
            sendDelayedBroadcast();
            LogUtils.d(TAG, "unplugged headset");
        }
    }

    private boolean phoneIsInUse(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = telephony.getCallState();
        // Ringing and off-hook both count as in use.
        return state != TelephonyManager.CALL_STATE_IDLE;
    }

    private void sendDelayedBroadcast() {
        // A no-argument Handler posts to the looper of the thread running onReceive; the runnable
        // reads the AudioManager field as set by the latest onReceive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
                } catch (Exception e) {
                    LogUtils.d(TAG, "endCall isSpeakerPhoneOn=" + e.getMessage());
                }
            }
        }, 2_000);
    }
}
