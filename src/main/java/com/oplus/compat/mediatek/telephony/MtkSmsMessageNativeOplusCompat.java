/*
 * Exposes MtkSmsMessageWrapper calls through static methods that take and return plain Object, so
 * callers never name the wrapper type. Each instance method casts its argument and forwards one
 * call.
 */
package com.oplus.compat.mediatek.telephony;

import com.color.inner.mediatek.telephony.MtkSmsMessageWrapper;

public class MtkSmsMessageNativeOplusCompat {
    /**
     * The only method needing no message instance; it forwards to the wrapper's static length
     * calculation, and callers must cast the Object result back.
     */
    public static Object calculateLengthCompat(CharSequence messageBody, boolean use7bitOnly) {
        return MtkSmsMessageWrapper.calculateLength(messageBody, use7bitOnly);
    }

    public static Object getStatusOnIccCompat(Object obj) {
        // obj must be a MtkSmsMessageWrapper: another type throws ClassCastException, and null
        // throws NullPointerException at the call.
        return ((MtkSmsMessageWrapper) obj).getStatusOnIcc();
    }

    public static Object isStatusReportMessageCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).isStatusReportMessage();
    }

    public static Object getIndexOnIccCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getIndexOnIcc();
    }

    public static Object getServiceCenterAddressCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getServiceCenterAddress();
    }

    public static Object getDisplayOriginatingAddressCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getDisplayOriginatingAddress();
    }

    public static Object getDestinationAddressCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getDestinationAddress();
    }

    public static Object getMessageClassCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getMessageClass();
    }

    public static Object getDisplayMessageBodyCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getDisplayMessageBody();
    }

    public static Object getTimestampMillisCompat(Object obj) {
        // As with every method here, a primitive result would be boxed to fit the Object return
        // type.
        return ((MtkSmsMessageWrapper) obj).getTimestampMillis();
    }
}
