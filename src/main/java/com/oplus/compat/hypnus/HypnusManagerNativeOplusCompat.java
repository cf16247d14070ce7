/*
 * Exposes two operations of a hypnus manager class through reflection: fetching a manager object,
 * and reading a bench-mode state string with a supplied object as the receiver.
 */
package com.oplus.compat.hypnus;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

public class HypnusManagerNativeOplusCompat {
    public static Object init() {
        return ReflectInfo.getHypnusManager.call((Object) null);
    }

    public static Object hypnusGetBenchModeStateForQ(Object object) {
        return ReflectInfo.hypnusGetBenchModeState.call(object);
    }

    private static class ReflectInfo {
        static {
            // This runs when ReflectInfo is first initialized, so the first call of either public
            // method loads both handles before use.
            RefClass.load(ReflectInfo.class, "com.oppo.hypnus.HypnusManager");
        }

        private static RefMethod<Object> getHypnusManager;

        private static RefMethod<String> hypnusGetBenchModeState;
    }
}
