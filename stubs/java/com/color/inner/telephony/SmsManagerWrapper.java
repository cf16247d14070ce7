// Stand-in for the platform's com.color.inner.telephony.SmsManagerWrapper: the hidden SmsManager calls; the vendor
// send (priority, persistence, expiry) goes out as a plain multipart send, and divideMessageOem splits a text
// into parts of at most maxBytes UTF-8 bytes without breaking a character.
package com.color.inner.telephony;

import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class SmsManagerWrapper {
    public static ArrayList<SmsMessage> getAllMessagesFromIcc(SmsManager smsManager) {
        return smsManager.getAllMessagesFromIcc();
    }

    public static boolean copyMessageToIcc(SmsManager smsManager, byte[] smsc, byte[] pdu, int status) {
        return smsManager.copyMessageToIcc(smsc, pdu, status);
    }

    public static boolean deleteMessageFromIcc(SmsManager smsManager, int messageIndex) {
        return smsManager.deleteMessageFromIcc(messageIndex);
    }

    /**
     * pid, needPersist, priority and expireSeconds are dropped, so the framework send uses its
     * default priority and validity period.
     */
    public static void sendMultipartTextMessageOem(SmsManager smsManager, String destAddr, String scAddr,
            ArrayList<String> parts, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents,
            int pid, boolean needPersist, int priority, int expireSeconds) {
        smsManager.sendMultipartTextMessage(destAddr, scAddr, parts, sentIntents, deliveryIntents);
    }

    public static ArrayList<String> divideMessageOem(SmsManager smsManager, String text, int maxBytes) {
        ArrayList<String> parts = new ArrayList<>();
        if (text == null) {
            return parts;
        }
        StringBuilder part = new StringBuilder();
        int bytes = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            int n = ch.getBytes(StandardCharsets.UTF_8).length;
            if (bytes + n > maxBytes && part.length() > 0) {
                parts.add(part.toString());
                part.setLength(0);
                bytes = 0;
            }
            part.append(ch);
            bytes += n;
            i += Character.charCount(cp);
        }
        if (part.length() > 0) {
            parts.add(part.toString());
        }
        return parts;
    }
}
