// Stand-in for the platform physics engine's common.Debug: debug logging, on while the system property
// "debug.physics.engine" is true.
package com.oplus.physicsengine.common;

import android.os.SystemProperties;
import android.util.Log;

public final class Debug {
    private static final String TAG = "PhysicsEngine";

    private Debug() {
    }

    public static boolean isDebugMode() {
        return SystemProperties.getBoolean("debug.physics.engine", false);
    }

    public static void logD(String message) {
        Log.d(TAG, message);
    }
}
