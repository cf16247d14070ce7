// Stand-in for the platform's com.oplus.oiface.OifaceManager: the game-performance service's client. It keeps the
// registered callbacks and the packages the service supports for game start (set by the service's side).
package com.oplus.oiface;

import java.util.ArrayList;
import java.util.List;

public class OifaceManager {
    private static volatile OifaceManager sInstance;
    private static String sSupportGameStartPackage = "";
    private final List<IOIfaceCallback> mCallbacks = new ArrayList<>();

    private OifaceManager() {
    }

    /** One manager per process. */
    public static OifaceManager getInstance(String key) {
        if (sInstance == null) {
            synchronized (OifaceManager.class) {
                if (sInstance == null) {
                    sInstance = new OifaceManager();
                }
            }
        }
        return sInstance;
    }

    public String getSupportGameStartPackage() {
        synchronized (OifaceManager.class) {
            return sSupportGameStartPackage;
        }
    }

    /** The service's side: sets what getSupportGameStartPackage reports. */
    public static void setSupportGameStartPackage(String packages) {
        synchronized (OifaceManager.class) {
            sSupportGameStartPackage = packages == null ? "" : packages;
        }
    }

    public boolean registerOifaceCallback(IOIfaceCallback callback) {
        synchronized (mCallbacks) {
            if (callback == null || mCallbacks.contains(callback)) {
                return false;
            }
            return mCallbacks.add(callback);
        }
    }
}
