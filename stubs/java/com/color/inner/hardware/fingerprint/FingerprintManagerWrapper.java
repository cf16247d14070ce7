// Stand-in for the platform's com.color.inner.hardware.fingerprint.FingerprintManagerWrapper: the optical (under
// display) fingerprint icon state and its listeners, and the failed-attempt counters the fingerprint service
// keeps (set by the service's side).
package com.color.inner.hardware.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import java.util.ArrayList;
import java.util.List;

public class FingerprintManagerWrapper {
    public static final int ICON_HIDDEN = 0;
    public static final int ICON_SHOWN = 1;
    private static final List<OpticalFingerprintListenerCallbackWrapper> sListeners = new ArrayList<>();
    private static int sFailedAttempts;
    private static long sLockoutAttemptDeadline;

    public abstract static class OpticalFingerprintListenerCallbackWrapper {
        public abstract void onOpticalFingerprintUpdate(int state);
    }

    public static void regsiterOpticalFingerprintListener(FingerprintManager manager,
            OpticalFingerprintListenerCallbackWrapper callback) {
        synchronized (sListeners) {
            if (callback != null && !sListeners.contains(callback)) {
                sListeners.add(callback);
            }
        }
    }

    public static void showFingerprintIcon(FingerprintManager manager) {
        notifyIcon(ICON_SHOWN);
    }

    public static void hideFingerprintIcon(FingerprintManager manager) {
        notifyIcon(ICON_HIDDEN);
    }

    private static void notifyIcon(int state) {
        List<OpticalFingerprintListenerCallbackWrapper> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<>(sListeners);
        }
        for (OpticalFingerprintListenerCallbackWrapper l : listeners) {
            l.onOpticalFingerprintUpdate(state);
        }
    }

    public static int getFailedAttempts(FingerprintManager manager) {
        synchronized (sListeners) {
            return sFailedAttempts;
        }
    }

    public static long getLockoutAttemptDeadline(FingerprintManager manager) {
        synchronized (sListeners) {
            return sLockoutAttemptDeadline;
        }
    }

    /** The fingerprint service's side: the failed attempts and the lockout deadline. */
    public static void setAttempts(int failedAttempts, long lockoutAttemptDeadline) {
        synchronized (sListeners) {
            sFailedAttempts = failedAttempts;
            sLockoutAttemptDeadline = lockoutAttemptDeadline;
        }
    }
}
