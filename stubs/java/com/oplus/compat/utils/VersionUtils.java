// Stand-in for the platform compat SDK's VersionUtils: release checks over Build.VERSION.SDK_INT.
package com.oplus.compat.utils;

import android.os.Build;

public class VersionUtils {
    private VersionUtils() {
    }

    /** True on R and later. */
    public static boolean isR() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
