/*
 * Static pass-throughs that let callers holding only Object references use the MediaTek SMS
 * manager wrapper. Two methods obtain a manager, either the default one or one for a subscription
 * id. The others cast their first argument back to MtkSmsManagerWrapper and forward every other
 * argument unchanged. Any other object type makes the cast throw ClassCastException. Results are
 * returned as Object, so callers must cast them again.
 */
package com.oplus.compat.mediatek.telephony;

import android.app.PendingIntent;
import android.os.Bundle;

import com.color.inner.mediatek.telephony.MtkIccSmsStorageStatusWrapper;
import com.color.inner.mediatek.telephony.MtkSmsManagerWrapper;

import java.util.ArrayList;
import java.util.List;

public class MtkSmsManagerNativeOplusCompat {
    public static Object getDefaultCompat() {
        return MtkSmsManagerWrapper.getDefault();
    }

    /**
     * Wraps the raw status in MtkIccSmsStorageStatusWrapper so that the companion
     * getUsedCountCompat and getTotalCountCompat helpers, which cast to that type, can read it.
     */
    public static Object getSmsSimMemoryStatusCompat(Object smsManager) {
        return new MtkIccSmsStorageStatusWrapper(((MtkSmsManagerWrapper) smsManager).getSmsSimMemoryStatus());
    }

    /**
     * Returns the wrapper's manager for this subscription id as Object; pass the result as
     * smsManager to the other methods here.
     */
    public static Object getSmsManagerForSubscriptionIdCompat(int subId) {
        return MtkSmsManagerWrapper.getSmsManagerForSubscriptionId(subId);
    }

    public static Object copyTextMessageToIccCardCompat(Object smsManager, String scAddress, String address, List<String> text, int status, long timestamp) {
        return ((MtkSmsManagerWrapper) smsManager).copyTextMessageToIccCard(scAddress, address, text, status, timestamp);
    }

    public static Object getAllMessagesFromIccCompat(Object smsManager) {
        return ((MtkSmsManagerWrapper) smsManager).getAllMessagesFromIcc();
    }

    public static void sendDataMessageCompat(Object smsManager, String destinationAddress, String scAddress, short destinationPort, short originalPort, byte[] data, PendingIntent sentIntent, PendingIntent deliveryIntent) {
        ((MtkSmsManagerWrapper) smsManager).sendDataMessage(destinationAddress, scAddress, destinationPort, originalPort, data, sentIntent, deliveryIntent);
    }

    /**
     * The split result comes back untyped, so callers cast it before using it as parts for the
     * multipart senders.
     */
    public static Object divideMessageCompat(Object smsManager, String text, int encodingType) {
        return ((MtkSmsManagerWrapper) smsManager).divideMessage(text, encodingType);
    }

    public static void sendMultipartTextMessageWithExtraParams(Object smsManager, String destinationAddress, String scAddress, ArrayList<String> parts, Bundle extraParams, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        ((MtkSmsManagerWrapper) smsManager).sendMultipartTextMessageWithExtraParams(destinationAddress, scAddress, parts, extraParams, sentIntents, deliveryIntents);
    }

    /**
     * Identical to the extra-params variant above except that an encoding type replaces the
     * Bundle.
     */
    public static void sendMultipartTextMessageWithEncodingTypeCompat(Object smsManager, String destinationAddress, String scAddress, ArrayList<String> parts, int encodingType, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        ((MtkSmsManagerWrapper) smsManager).sendMultipartTextMessageWithEncodingType(destinationAddress, scAddress, parts, encodingType, sentIntents, deliveryIntents);
    }
}
