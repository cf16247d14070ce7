// Stand-in for the platform compat SDK's util.VersionUtils: each check is "this release or later"; the OS
// version checks read the maker's OS version from com.oplus.os.OplusBuild.
package com.oplus.compat.utils.util;

import android.os.Build;

import com.oplus.os.OplusBuild;

public class VersionUtils {
    private VersionUtils() {
    }

    public static boolean isL() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isP() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** OS 11.3 or later. */
    public static boolean isOsVersion11_3() {
        return OplusBuild.getOplusOSVERSION() >= 22;
    }

    /** OS 12.0 or later. */
    public static boolean isOsVersion12_0() {
        return OplusBuild.getOplusOSVERSION() >= 23;
    }
}
