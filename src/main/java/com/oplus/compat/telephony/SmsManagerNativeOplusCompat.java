/*
 * Thin static pass-through layer: every method hands its SmsManager and the remaining arguments,
 * unchanged and in the same order, to the same-named SmsManagerWrapper method, with no state or
 * checks of its own.
 */
package com.oplus.compat.telephony;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import com.color.inner.telephony.SmsManagerWrapper;

import java.util.ArrayList;

public class SmsManagerNativeOplusCompat {
    /**
     * The wrapper's result is returned typed as Object, so callers must cast it themselves.
     */
    public static Object getAllMessagesFromIccCompat(SmsManager smsManager) {
        return SmsManagerWrapper.getAllMessagesFromIcc(smsManager);
    }

    public static Object copyMessageToIccCompat(SmsManager smsManager, byte[] smsc, byte[] pdu, int status) {
        return SmsManagerWrapper.copyMessageToIcc(smsManager, smsc, pdu, status);
    }

    public static Object deleteMessageFromIccCompat(SmsManager smsManager, int messageIndex) {
        return SmsManagerWrapper.deleteMessageFromIcc(smsManager, messageIndex);
    }

    /**
     * Argument order must match the wrapper's exactly: priority and expireSeconds are adjacent
     * ints, so a swap would still compile.
     */
    public static void sendMultipartTextMessageOemCompat(SmsManager smsManager, String destAddr, String scAddr, ArrayList<String> parts, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> delIntents, int pid, boolean needPersist, int priority, int expireSeconds) {
        SmsManagerWrapper.sendMultipartTextMessageOem(smsManager, destAddr, scAddr, parts, sentIntents, delIntents, pid, needPersist, priority, expireSeconds);
    }

    /**
     * maxBytes is forwarded without any range check here.
     */
    public static Object divideMessageOemCompat(SmsManager smsManager, String text, int maxBytes) {
        return SmsManagerWrapper.divideMessageOem(smsManager, text, maxBytes);
    }
}
