/*
 * Handles two broadcasts. A ride-mode close action quits drive mode and stores the ride-mode
 * switch as "0". A locale change queues a background task on ThreadUtil that rewrites the default
 * auto-reply SMS text in the new language, unless a preference says the text was already updated.
 * The context of the latest onReceive is kept in mContext and used by the helpers, including from
 * the queued task.
 */
package com.lanmenix.smartdrive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.ThreadUtil;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.SpUtils;
import com.lanmenix.smartdrive.utils.Utils;

public class LocalReceiver extends BroadcastReceiver {

    private static final String TAG = "LocalReceiver";
    private Context mContext;
    public static final String ACTION_SHOW_ASSISTANT_SCREEN_DIALOG =
            "oplus.intent.action.SHOW_ASSISTANT_SCREEN_DIALOG";

    public static final String ACTION_FIRST_CONNECT_CARBLUETOOTH_TIP_CANCEL =
            "oplus.intent.action.FIRST_CONNECT_CARBLUETOOTH_TIP_CANCEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.logd(TAG, "LocalReceiver:" + intent);
        // Both are needed below; if either is null, handling ends without any change.
        if (intent == null || context == null) {
            return;
        }
        this.mContext = context;
        String action = intent.getAction();
        if (action.equals("realme.intent.action.RIDEMODE_CLOSE")) {
            CommonUtils.quitDriveMode(true);
            actionCloseRideMode();
        }
        if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
            // Resource and table work runs off the receiver's thread; the captured context is the
            // one passed to this call.
            ThreadUtil.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    updateShortcutLocale(context);
                    updateAutoReplyMsg(context);
                }
            });
        }
    }

    private void updateAutoReplyMsg(Context context) {
        // Once the flag is set, the stored message is left as it is, so later locale changes keep
        // it.
        if (SpUtils.getIsUpdatedReplyMsg(context)) {
            LogUtils.d(TAG, "updateAutoReplyMsg: , return");
            return;
        }
        RideModeUtils.setValueToRideModeTable(mContext, "ride_mode_auto_reply_sms_msg",
                context.getResources().getString(R.string.smart_reply_sms_msg_default));
        LogUtils.d(TAG, "updateAutoReplyMsg: " +
                context.getResources().getText(R.string.smart_reply_sms_msg_default));
    }

    private void updateShortcutLocale(Context context) {
    }

    private void actionCloseRideMode() {
        RideModeUtils.setRideModeSwitch(mContext, "0");
    }
}
