// Stand-in for the platform's com.color.inner.mediatek.telephony.MtkSmsMessageWrapper: the chipset SMS message
// calls, answered by the framework SmsMessage it wraps.
package com.color.inner.mediatek.telephony;

import android.telephony.SmsMessage;

public class MtkSmsMessageWrapper {
    private final SmsMessage mMessage;

    public MtkSmsMessageWrapper(SmsMessage message) {
        mMessage = message;
    }

    public static int[] calculateLength(CharSequence messageBody, boolean use7bitOnly) {
        return SmsMessage.calculateLength(messageBody, use7bitOnly);
    }

    public int getStatusOnIcc() {
        return mMessage.getStatusOnIcc();
    }

    public boolean isStatusReportMessage() {
        return mMessage.isStatusReportMessage();
    }

    public int getIndexOnIcc() {
        return mMessage.getIndexOnIcc();
    }

    public String getServiceCenterAddress() {
        return mMessage.getServiceCenterAddress();
    }

    public String getDisplayOriginatingAddress() {
        return mMessage.getDisplayOriginatingAddress();
    }

    public String getDestinationAddress() {
        return mMessage.getRecipientAddress();
    }

    public SmsMessage.MessageClass getMessageClass() {
        return mMessage.getMessageClass();
    }

    public String getDisplayMessageBody() {
        return mMessage.getDisplayMessageBody();
    }

    public long getTimestampMillis() {
        return mMessage.getTimestampMillis();
    }
}
