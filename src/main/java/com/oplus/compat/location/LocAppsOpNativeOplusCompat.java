/*
 * Keeps one LocAppsOpWrapper in a static field shared by all callers and forwards reads and writes
 * of the op level and per-package ops to it, so initCompat must run first.
 */
package com.oplus.compat.location;

import com.color.inner.location.LocAppsOpWrapper;

import java.util.HashMap;

/**
 * @hide
 */
public class LocAppsOpNativeOplusCompat {

    /**
     * Null until initCompat runs, so any other method called earlier throws NullPointerException;
     * each initCompat call replaces the shared instance.
     */
    private static LocAppsOpWrapper mLocAppsOpWrapper;

    public static Object initCompat() {
        mLocAppsOpWrapper = new LocAppsOpWrapper();
        return mLocAppsOpWrapper;
    }

    public static Object getOpLevelCompat() {
        return mLocAppsOpWrapper.getOpLevel();
    }

    public static void setOpLevelCompat(int level) {
        mLocAppsOpWrapper.setOpLevel(level);
    }

    public static Object getAppsOpCompat() {
        return mLocAppsOpWrapper.getAppsOp();
    }

    public static void setAppsOpCompat(HashMap<String, Integer> hashMap) {
        mLocAppsOpWrapper.setAppsOp(hashMap);
    }

    public static void setAppOpCompat(String packageName, int op) {
        mLocAppsOpWrapper.setAppOp(packageName, op);
    }
}
