/*
 * Gets a phone account handle's sub id and slot id by passing the handle to
 * PhoneAccountHandleWrapper, returning each result unchanged as Object.
 */
package com.oplus.compat.telecom;

import android.telecom.PhoneAccountHandle;

import com.color.inner.telecom.PhoneAccountHandleWrapper;

public class PhoneAccountHandleNativeOplusCompat {
    public static Object getSubIdCompat(PhoneAccountHandle phoneAccountHandle) {
        return PhoneAccountHandleWrapper.getSubId(phoneAccountHandle);
    }

    public static Object getSlotIdCompat(PhoneAccountHandle phoneAccountHandle) {
        return PhoneAccountHandleWrapper.getSlotId(phoneAccountHandle);
    }
}
