/*
 * Forwards telecom calls for a given TelecomManager to TelecomManagerWrapper. The ForQ methods
 * reach the wrapper's color- and oppo-prefixed methods through reflected method handles held in a
 * nested class. The Compat methods call the wrapper's oplus-prefixed methods directly. Each result
 * is handed back as Object without conversion.
 */
package com.oplus.compat.telecom;

import android.content.Intent;
import android.os.Bundle;
import android.telecom.TelecomManager;

import com.color.inner.telecom.TelecomManagerWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

public class TelecomManagerNativeOplusCompat {
    public static void oplusCancelMissedCallsNotificationForQ(TelecomManager telecomManager, Bundle bundle) {
        ReflectWrapperInfo.oppoCancelMissedCallsNotification.call(null, telecomManager, bundle);
    }

    public static Object oplusInteractWithTelecomServiceForQ(TelecomManager telecomManager, int code, String value) {
        return ReflectWrapperInfo.colorInteractWithTelecomService.call(null, telecomManager, code, value);
    }

    public static void addNewOutgoingCallCompat(TelecomManager telecomManager, Intent intent) {
        TelecomManagerWrapper.addNewOutgoingCall(telecomManager, intent);
    }

    public static void oplusCancelMissedCallsNotificationCompat(TelecomManager telecomManager, Bundle bundle) {
        TelecomManagerWrapper.oplusCancelMissedCallsNotification(telecomManager, bundle);
    }

    public static Object oplusInteractWithTelecomServiceCompat(TelecomManager telecomManager, int code, String value) {
        return TelecomManagerWrapper.oplusInteractWithTelecomService(telecomManager, code, value);
    }

    /**
     * Putting these handles in their own nested class means the static block below runs only when
     * a ForQ method first reads a field, not when the outer class loads.
     */
    private static class ReflectWrapperInfo {
        public static RefMethod<String> colorInteractWithTelecomService;
        public static RefMethod<Void> oppoCancelMissedCallsNotification;

        // Binds the fields above to the same-named methods of TelecomManagerWrapper
        static {
            RefClass.load(ReflectWrapperInfo.class, TelecomManagerWrapper.class);
        }
    }
}
