// Stand-in for the platform's com.color.inner.content.pm.ApplicationInfoWrapper: the hidden ApplicationInfo fields
// and calls, and the vendor freeze state of an ApplicationInfo object (kept beside the object).
package com.color.inner.content.pm;

import android.content.pm.ApplicationInfo;

import java.util.Map;
import java.util.WeakHashMap;

public class ApplicationInfoWrapper {
    private static final Map<ApplicationInfo, Integer> sFreezeStates = new WeakHashMap<>();

    public static int getVersionCode(ApplicationInfo info) {
        return info.versionCode;
    }

    public static String getBaseCodePath(ApplicationInfo info) {
        return info.getBaseCodePath();
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return info.isSystemApp();
    }

    public static int getColorFreezeState(ApplicationInfo info) {
        synchronized (sFreezeStates) {
            Integer state = sFreezeStates.get(info);
            return state == null ? 0 : state;
        }
    }

    public static void setColorFreezeState(ApplicationInfo info, int freezeState) {
        synchronized (sFreezeStates) {
            sFreezeStates.put(info, freezeState);
        }
    }
}
