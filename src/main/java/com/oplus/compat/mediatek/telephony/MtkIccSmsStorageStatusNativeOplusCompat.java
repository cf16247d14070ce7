/*
 * Static helpers that cast an untyped storage-status object to its wrapper and return its used or
 * total count.
 */
package com.oplus.compat.mediatek.telephony;

import com.color.inner.mediatek.telephony.MtkIccSmsStorageStatusWrapper;

public class MtkIccSmsStorageStatusNativeOplusCompat {
    /**
     * A non-wrapper argument throws ClassCastException, and a null argument throws
     * NullPointerException.
     */
    public static Object getUsedCountCompat(Object smsStorageStatus) {
        return ((MtkIccSmsStorageStatusWrapper) smsStorageStatus).getUsedCount();
    }

    public static Object getTotalCountCompat(Object smsStorageStatus) {
        return ((MtkIccSmsStorageStatusWrapper) smsStorageStatus).getTotalCount();
    }
}
