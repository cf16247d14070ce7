/*
 * Forwards tethering control and ARP-file reads on a ConnectivityManager to
 * ConnectivityManagerWrapper through static methods. startTetheringCompat adapts two plain
 * Runnables into the wrapper's start-tethering callback, so callers need not use the wrapper's
 * callback type.
 */
package com.oplus.compat.net;

import android.net.ConnectivityManager;
import android.os.Handler;

import com.color.inner.net.ConnectivityManagerWrapper;

public class ConnectivityManagerNativeOplusCompat {
    public static void stopTetheringQCompat(ConnectivityManager connectivityManager, int tetheringType) {
        ConnectivityManagerWrapper.stopTethering(connectivityManager, tetheringType);
    }

    public static Object readArpFileCompat(ConnectivityManager connectivityManager) {
        return ConnectivityManagerWrapper.readArpFile(connectivityManager);
    }

    public static void startTetheringCompat(ConnectivityManager connectivityManager, Runnable tetheringStartedCallback, Runnable tetheringFailedCallback, Handler handler, int type, boolean showProvisioningUi) {

        // The handler is handed to the wrapper along with the callback. Neither Runnable is
        // null-checked, so both must be non-null or the matching event throws
        // NullPointerException.
        ConnectivityManagerWrapper.startTethering(connectivityManager, type, showProvisioningUi, new ConnectivityManagerWrapper.OnStartTetheringCallbackWrapper() {
            @Override // com.color.inner.net.ConnectivityManagerWrapper.OnStartTetheringCallbackWrapper
            public void onTetheringStarted() {
                tetheringStartedCallback.run();
            }

            @Override // com.color.inner.net.ConnectivityManagerWrapper.OnStartTetheringCallbackWrapper
            public void onTetheringFailed() {
                tetheringFailedCallback.run();
            }
        }, handler);
    }
}
