/*
 * Answers cross-process method calls through call(). Every decision is read as a string from the
 * ride mode table via RideModeUtils, where "1" means a switch is on. query_allow_call reports
 * whether calls may come through, given the speed switch, the current speed state and low power
 * mode, and if so from whom. repeat_call reports whether repeated calls may ring, and
 * reply_message sends the stored auto-reply text by SMS to the number passed as the id argument.
 * The returned Bundle is empty for reply_message and for unknown method names.
 */
package com.lanmenix.smartdrive.data;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.lanmenix.smartdrive.basemodule.BaseContentProvider;
import com.lanmenix.smartdrive.receiver.PhoneReceiver;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import java.util.ArrayList;

public class ZenmodeProvider extends BaseContentProvider {

    private static final String TAG = "ZenmodeProvider";
    /**
     * Method names that callers pass to call(); ALLOW_CALL, ALLOW_REPEAT_CALL and ALLOW_CALL_FROM
     * are the keys set in the returned Bundle.
     */
    public static final String METHOD_QUERY_ALLOW_CALL = "query_allow_call";
    public static final String METHOD_REPLY_MESSAGE = "reply_message";
    public static final String METHOD_REPEAT_CALL = "repeat_call";
    public static final String ALLOW_CALL = "allow_call";
    public static final String ALLOW_REPEAT_CALL = "allow_repeat_call";
    private static final String ACTION_MESSAGE_SEND = "com.android.server.telecom.MESSAGE_SEND";
    public static final String ALLOW_CALL_FROM = "allow_call_from";
    /**
     * Values put under ALLOW_CALL_FROM; they differ from the codes stored in the table, so
     * allowCallFrom() translates between them.
     */
    public static final int ZEN_MODE_FROM_ANYONE = 0;
    public static final int ZEN_MODE_FROM_NONE = 1;
    public static final int ZEN_MODE_FROM_CONTACTS = 2;
    public static final int ZEN_MODE_FROM_STARRED = 3;

    @Override
    public boolean onCreate() {
        LogUtils.d(TAG, "onCreate");
        return true;
    }

    @Override
    public Bundle call(String method, String id, Bundle extras) {
        LogUtils.d(TAG, "call");
        // Stays empty for reply_message and for any method name not matched below.
        Bundle result = new Bundle();
        if (METHOD_QUERY_ALLOW_CALL.equals(method)) {
            // ALLOW_CALL_FROM is put only when calls are allowed, so a caller reading it after a
            // false ALLOW_CALL gets the Bundle's default value.
            if (allowCallSpeed()) {
                result.putBoolean(ALLOW_CALL, true);
                result.putInt(ALLOW_CALL_FROM, allowCallFrom());
            } else {
                result.putBoolean(ALLOW_CALL, false);
            }
        } else if (METHOD_REPLY_MESSAGE.equals(method)) {
            if (RideModeUtils.getValueFromRideModeTable(
                    getContext(),
                    "ride_mode_auto_reply_sms").equals("1")) {
                // Here the id argument carries the phone number to reply to; autoReplySms returns
                // without sending if it is empty.
                autoReplySms(getContext(), id);
                LogUtils.d(TAG, "METHOD_REPLY_MESSAGE" + id);
            }
        } else if (METHOD_REPEAT_CALL.equals(method)) {
            if (RideModeUtils.getValueFromRideModeTable(
                    getContext(),
                    "ride_mode_repeat_ringing").equals("1")) {
                result.putBoolean(ALLOW_REPEAT_CALL, true);
            } else {
                result.putBoolean(ALLOW_REPEAT_CALL, false);
            }
        }

        return result;
    }

    /**
     * Translates the stored code: "0" becomes ZEN_MODE_FROM_NONE (1), "2" stays
     * ZEN_MODE_FROM_CONTACTS (2) and "3" stays ZEN_MODE_FROM_STARRED (3), while "1" and any other
     * value fall to ZEN_MODE_FROM_ANYONE (0).
     */
    private int allowCallFrom() {
        String callFrom = RideModeUtils.getValueFromRideModeTable(
                getContext(),
                "ride_mode_allow_calls_from");
        switch (callFrom) {
            case "0":
                return ZEN_MODE_FROM_NONE;
            case "2":
                return ZEN_MODE_FROM_CONTACTS;
            case "3":
                return ZEN_MODE_FROM_STARRED;
            default:
                return ZEN_MODE_FROM_ANYONE;
        }
    }

    /**
     * False while the speed switch is on, the speed state is "1" and the device is not in low power mode.
     */
    private Boolean allowCallSpeed() {
        // Read on each call, so the answer follows whatever value CommonUtils.speedState holds at
        // that moment.
        String sp = CommonUtils.speedState.getValue();
        if (RideModeUtils.getValueFromRideModeTable(
                getContext(),
                "ride_mode_speed_switch").equals("1")
                && sp.equals("1")
                && !RideModeUtils.isLowPower(getContext())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * auto reply message
     */
    private static void autoReplySms(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || context == null) return;
        // Replies go out on the default subscription; without a valid one nothing is sent.
        int subId = SubscriptionManager.getDefaultSubscriptionId();
        if (!SubscriptionManager.isValidSubscriptionId(subId)) {
            LogUtils.d(TAG, " autoReplySms, couldn't send SMS message: Invalid SubId: " + subId);
            return;
        }
        String msgContent = RideModeUtils.getValueFromRideModeTable(
                context,
                "ride_mode_auto_reply_sms_msg");
        LogUtils.d(TAG, " autoReplySms,  send SMS message:  " + msgContent);
        // An empty stored message means no reply is sent, though the attempt is still logged
        // above.
        if (TextUtils.isEmpty(msgContent)) return;

        final SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(subId);
        if (smsManager != null) {
            try {
                // Splits the text into parts that each fit one SMS; they are then sent together as
                // one multipart message.
                ArrayList<String> divideMessages = smsManager.divideMessage(msgContent);
                if (divideMessages != null && divideMessages.size() > 0) {
                    int msgCount = divideMessages.size();
                    Intent mIntent = new Intent(context, PhoneReceiver.class);
                    mIntent.setAction(ACTION_MESSAGE_SEND);
                    // Uses request code 0 and the same Intent each time, so repeated replies reuse
                    // one immutable PendingIntent that broadcasts ACTION_MESSAGE_SEND to
                    // PhoneReceiver.
                    final PendingIntent sentPending = PendingIntent.getBroadcast(
                            context, 0, mIntent, PendingIntent.FLAG_IMMUTABLE);
                    final ArrayList<PendingIntent> sentPendingList = new ArrayList<>(msgCount);
                    // The list holds just this one PendingIntent at index 0; msgCount sets only
                    // its initial capacity, not its size.
                    sentPendingList.add(0, sentPending);
                    // A null service centre address selects the default one, and null delivery
                    // intents mean no delivery reports are requested.
                    smsManager.sendMultipartTextMessage(phoneNumber, null,
                            divideMessages, sentPendingList, null);
                    LogUtils.d(TAG, " autoReplySms sendMultipartTextMessage msgCount\uff1a." + msgCount);
                }
            } catch (IllegalArgumentException e) {
                LogUtils.d(TAG, "autoReplySms, Couldn't send SMS message: " + e.getMessage());
            }
        }
    }
}
