// Stand-in for the platform's com.color.inner.mediatek.telephony.MtkSmsManagerWrapper: the chipset SMS manager
// calls, carried out with the framework SmsManager it wraps (the chipset-only encoding and extra parameters are
// not passed on).
package com.color.inner.mediatek.telephony;

import android.app.PendingIntent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.List;

public class MtkSmsManagerWrapper {
    public static final int RESULT_ERROR_SUCCESS = 0;
    public static final int RESULT_ERROR_GENERIC_FAILURE = 1;
    private final SmsManager mSmsManager;

    private MtkSmsManagerWrapper(SmsManager smsManager) {
        mSmsManager = smsManager;
    }

    public static MtkSmsManagerWrapper getDefault() {
        return new MtkSmsManagerWrapper(SmsManager.getDefault());
    }

    public static MtkSmsManagerWrapper getSmsManagerForSubscriptionId(int subId) {
        return new MtkSmsManagerWrapper(SmsManager.getSmsManagerForSubscriptionId(subId));
    }

    /** {used, total} message slots on the SIM. */
    public int[] getSmsSimMemoryStatus() {
        List<SmsMessage> messages = mSmsManager.getAllMessagesFromIcc();
        return new int[]{messages == null ? 0 : messages.size(), mSmsManager.getSmsCapacityOnIcc()};
    }

    /** Stores each part as a submit PDU on the SIM; 0 when all parts were stored, else 1. */
    public int copyTextMessageToIccCard(String scAddress, String address, List<String> text, int status,
            long timestamp) {
        if (text == null) {
            return RESULT_ERROR_GENERIC_FAILURE;
        }
        for (String part : text) {
            SmsMessage.SubmitPdu pdu = SmsMessage.getSubmitPdu(scAddress, address, part, false);
            if (pdu == null || !mSmsManager.copyMessageToIcc(pdu.encodedScAddress, pdu.encodedMessage, status)) {
                return RESULT_ERROR_GENERIC_FAILURE;
            }
        }
        return RESULT_ERROR_SUCCESS;
    }

    public ArrayList<MtkSmsMessageWrapper> getAllMessagesFromIcc() {
        ArrayList<MtkSmsMessageWrapper> result = new ArrayList<>();
        List<SmsMessage> messages = mSmsManager.getAllMessagesFromIcc();
        if (messages != null) {
            for (SmsMessage m : messages) {
                result.add(new MtkSmsMessageWrapper(m));
            }
        }
        return result;
    }

    /**
     * originalPort is dropped here, since the framework sendDataMessage takes only the destination
     * port, while the chipset call also sets the source port.
     */
    public void sendDataMessage(String destinationAddress, String scAddress, short destinationPort,
            short originalPort, byte[] data, PendingIntent sentIntent, PendingIntent deliveryIntent) {
        mSmsManager.sendDataMessage(destinationAddress, scAddress, destinationPort, data, sentIntent, deliveryIntent);
    }

    /**
     * encodingType is ignored, and the framework splitter picks its own encoding.
     */
    public ArrayList<String> divideMessage(String text, int encodingType) {
        return mSmsManager.divideMessage(text);
    }

    /**
     * extraParams is dropped, so only the plain framework multipart send is made.
     */
    public void sendMultipartTextMessageWithExtraParams(String destinationAddress, String scAddress,
            ArrayList<String> parts, Bundle extraParams, ArrayList<PendingIntent> sentIntents,
            ArrayList<PendingIntent> deliveryIntents) {
        mSmsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
    }

    /**
     * encodingType is ignored, as in divideMessage.
     */
    public void sendMultipartTextMessageWithEncodingType(String destinationAddress, String scAddress,
            ArrayList<String> parts, int encodingType, ArrayList<PendingIntent> sentIntents,
            ArrayList<PendingIntent> deliveryIntents) {
        mSmsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
    }
}
