// Stand-in for the platform's com.color.inner.telecom.TelecomManagerWrapper: placing an outgoing call and clearing
// the missed-call notification through TelecomManager, and the vendor "interact" channel to the telecom service,
// a store of values by command code (each call returns the value the code held before).
package com.color.inner.telecom;

import android.content.Intent;
import android.os.Bundle;
import android.telecom.TelecomManager;

import java.util.HashMap;
import java.util.Map;

public class TelecomManagerWrapper {
    private static final Map<Integer, String> sInteractValues = new HashMap<>();

    public static void addNewOutgoingCall(TelecomManager telecomManager, Intent intent) {
        telecomManager.placeCall(intent.getData(), intent.getExtras() != null ? intent.getExtras() : new Bundle());
    }

    public static void oplusCancelMissedCallsNotification(TelecomManager telecomManager, Bundle bundle) {
        telecomManager.cancelMissedCallsNotification();
    }

    public static String oplusInteractWithTelecomService(TelecomManager telecomManager, int code, String value) {
        synchronized (sInteractValues) {
            return sInteractValues.put(code, value);
        }
    }

    /** Older name of oplusCancelMissedCallsNotification (found by reflection). */
    public static void oppoCancelMissedCallsNotification(TelecomManager telecomManager, Bundle bundle) {
        oplusCancelMissedCallsNotification(telecomManager, bundle);
    }

    /** Older name of oplusInteractWithTelecomService (found by reflection). */
    public static String colorInteractWithTelecomService(TelecomManager telecomManager, int code, String value) {
        return oplusInteractWithTelecomService(telecomManager, code, value);
    }
}
