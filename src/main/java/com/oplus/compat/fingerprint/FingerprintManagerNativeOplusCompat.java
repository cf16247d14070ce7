/*
 * Static pass-through methods expose fingerprint features of a FingerprintManager by delegating to
 * FingerprintManagerWrapper. Registration adapts a plain IntConsumer into the wrapper's callback
 * type, so callers need no wrapper types. The remaining methods delegate directly, and two of them
 * return their results typed as Object.
 */
package com.oplus.compat.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import com.color.inner.hardware.fingerprint.FingerprintManagerWrapper;

import java.util.function.IntConsumer;

public class FingerprintManagerNativeOplusCompat {

    /**
     * A new adapter is created on each call, and every optical fingerprint update's int state is
     * passed unchanged to callback.
     */
    public static void regsiterOpticalFingerprintListenerCompat(
            FingerprintManager manager, final IntConsumer callback) {
        FingerprintManagerWrapper.regsiterOpticalFingerprintListener(manager,
                    new FingerprintManagerWrapper.OpticalFingerprintListenerCallbackWrapper() {
                            @Override
            public void onOpticalFingerprintUpdate(int state) {
                callback.accept(state);
            }
        });
    }

    public static void showFingerprintIconCompat(FingerprintManager manager) {
        FingerprintManagerWrapper.showFingerprintIcon(manager);
    }

    public static void hideFingerprintIconCompat(FingerprintManager manager) {
        FingerprintManagerWrapper.hideFingerprintIcon(manager);
    }

    /**
     * The wrapper's result is returned as Object, so callers must cast it to the type they expect.
     */
    public static Object getFailedAttemptsCompat(FingerprintManager manager) {
        return FingerprintManagerWrapper.getFailedAttempts(manager);
    }

    public static Object getLockoutAttemptDeadlineCompat(FingerprintManager manager) {
        return FingerprintManagerWrapper.getLockoutAttemptDeadline(manager);
    }

}
