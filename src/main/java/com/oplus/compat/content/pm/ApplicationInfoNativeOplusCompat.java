/*
 * Static helpers that read and write app details on an ApplicationInfo, each returning results as
 * Object so primitive values come back boxed. Most calls pass straight to ApplicationInfoWrapper.
 * The freeze state has two pairs of methods: the "ForQ" pair also goes through the wrapper, while
 * the "ForP" pair uses a reflected int field held in a nested class.
 */
package com.oplus.compat.content.pm;

import android.content.pm.ApplicationInfo;

import com.color.inner.content.pm.ApplicationInfoWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefInt;

/**
 * Native class of android.content.pm.ApplicationInfo.
 */
public class ApplicationInfoNativeOplusCompat {

    /**
     * Holder for the reflected field; its static block runs only on first use, so only the two
     * "ForP" methods trigger RefClass.load, and that load finishes before they touch
     * oppoFreezeState.
     */
    private static class ReflectInfo {
        static {
            RefClass.load(ReflectInfo.class, ApplicationInfo.class);
        }

        private static RefInt oppoFreezeState;
    }

    public static Object getVersionCodeForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getVersionCode(applicationInfo);
    }

    public static Object getBaseCodePathForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getBaseCodePath(applicationInfo);
    }

    public static Object isSystemAppForCompat(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.isSystemApp(applicationInfo);
    }

    /**
     * The int is written through the reflected field rather than the wrapper; its "ForQ"
     * counterpart below takes the same arguments.
     */
    public static void setOplusFreezeStateForP(ApplicationInfo applicationInfo,
            int freezeState) {
        ReflectInfo.oppoFreezeState.set(applicationInfo, freezeState);
    }

    public static Object getOplusFreezeStateForP(ApplicationInfo applicationInfo) {
        return ReflectInfo.oppoFreezeState.get(applicationInfo);
    }

    public static Object getOplusFreezeStateForQ(ApplicationInfo applicationInfo) {
        return ApplicationInfoWrapper.getColorFreezeState(applicationInfo);
    }

    public static void setOplusFreezeStateForQ(ApplicationInfo applicationInfo,
            int freezeState) {
        ApplicationInfoWrapper.setColorFreezeState(applicationInfo, freezeState);
    }
}
