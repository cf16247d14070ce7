/*
 * Builds a PhoneWindowWrapper from a Context and returns it untyped; getWindowCompat casts that
 * object back to read its window.
 */
package com.oplus.compat.internal.policy;

import android.content.Context;

import com.color.inner.internal.policy.PhoneWindowWrapper;

/**
 * @hide
 */
public class PhoneWindowNativeOplusCompat {
    public static Object initWrapperCompat(Context context) {
        return new PhoneWindowWrapper(context);
    }

    public static Object getWindowCompat(Object obj) {
        return ((PhoneWindowWrapper) obj).getWindow();
    }
}
