/*
 * Forwards lock-screen queries and updates to a LockPatternUtilsWrapper built from a Context.
 * Callers keep the untyped handle from initWrapperCompat and pass it to every other method. Each
 * of those methods casts it back, so a handle of any other type fails with ClassCastException.
 * Results come back as Object, so any primitive answer arrives boxed.
 */
package com.oplus.compat.internal.widget;

import android.content.Context;

import com.color.inner.internal.widget.LockPatternUtilsWrapper;

/**
 @hide
 */
public class LockPatternUtilsNativeOplusCompat {
    public static Object initWrapperCompat(Context context) {
        return new LockPatternUtilsWrapper(context);
    }

    /**
     * The userId picks whose stored credential settings are read; it is passed through unchanged.
     */
    public static Object getKeyguardStoredPasswordQualityCompat(Object obj, int userId) {
        return ((LockPatternUtilsWrapper) obj).getKeyguardStoredPasswordQuality(userId);
    }

    public static Object isSecureCompat(Object obj, int userId) {
        return ((LockPatternUtilsWrapper) obj).isSecure(userId);
    }

    public static Object isLockScreenDisabledCompat(Object obj, int userId) {
        return ((LockPatternUtilsWrapper) obj).isLockScreenDisabled(userId);
    }

    public static Object isLockPasswordEnabledCompat(Object obj, int userId) {
        return ((LockPatternUtilsWrapper) obj).isLockPasswordEnabled(userId);
    }

    /**
     * Returns the LockPatternUtils held by the wrapper; no password is read or changed here.
     */
    public static Object sanitizePasswordCompat(Object obj) {
        return ((LockPatternUtilsWrapper) obj).getLockPatternUtils();
    }

    public static void reportSuccessfulPasswordAttemptCompat(Object obj, int userId) {
        ((LockPatternUtilsWrapper) obj).reportSuccessfulPasswordAttempt(userId);
    }

    public static Object setLockoutAttemptDeadlineCompat(Object obj, int userId, int timeoutMs) {
        return ((LockPatternUtilsWrapper) obj).setLockoutAttemptDeadline(userId, timeoutMs);
    }

    public static Object isTactileFeedbackEnabledCompat(Object obj) {
        return ((LockPatternUtilsWrapper) obj).isTactileFeedbackEnabled();
    }

    public static Object isVisiblePatternEnabledCompat(Object obj, int userId) {
        return ((LockPatternUtilsWrapper) obj).isVisiblePatternEnabled(userId);
    }
}
