// Stand-in for the platform add-on SDK's VersionUtils: release checks over Build.VERSION.SDK_INT.
package com.heytap.addon.utils;

import android.os.Build;

public class VersionUtils {
    private VersionUtils() {
    }

    public static boolean greaterOrEqualsToR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean greaterOrEqualsToQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean greaterOrEqualsToN_MR1() {
        return Build.VERSION.SDK_INT >= 25;
    }
}
