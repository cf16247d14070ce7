package com.lanmenix.smartdrive.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmenix.smartdrive.utils.LogUtils;

/**
 * Receives the sent result of the automatic reply SMS (ZenmodeProvider's sent intent,
 * action com.android.server.telecom.MESSAGE_SEND) and records whether it went out.
 */
public class PhoneReceiver extends BroadcastReceiver {
    private static final String TAG = "PhoneReceiver";
    private static final String ACTION_MESSAGE_SEND = "com.android.server.telecom.MESSAGE_SEND";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_MESSAGE_SEND.equals(intent.getAction())) {
            return;
        }
        int resultCode = getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.d(TAG, "auto reply SMS sent");
        } else {
            LogUtils.w(TAG, "auto reply SMS not sent, result " + resultCode);
        }
    }
}
