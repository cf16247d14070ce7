/*
 * Exposes window-manager values as boxed Objects in three kinds: some are read from
 * WindowManagerWrapper, some are fixed integer constants, and the rest get or set two per-window
 * states on a WindowManager.LayoutParams through WindowManagerWrapper.LayoutParamsWrapper. Every
 * method is static and the class keeps no state of its own, so the calls can be made in any order.
 */
package com.oplus.compat.view;

import android.view.WindowManager;

import com.color.inner.view.WindowManagerWrapper;

public class WindowManagerNativeOplusCompat {

    public static Object getDockedStackSideQCompat() {
        return WindowManagerWrapper.getDockedStackSide();
    }

    public static Object getCurrentImeTouchRegionQCompat() {
        return WindowManagerWrapper.getCurrentImeTouchRegion();
    }

    /**
     * The key-state constants run from 0 to 3, and the status-bar constants below reuse 0 to 2, so
     * a number only has meaning within its own group.
     */
    public static Object getUnsetAnyKeyQCompat() {
        return Integer.valueOf(0);
    }

    public static Object getIgnoreHomeMenuKeyQCompat() {
        return Integer.valueOf(1);
    }

    public static Object getIgnoreHomeKeyQCompat() {
        return Integer.valueOf(2);
    }

    public static Object getIgnoreMenuKeyQCompat() {
        return Integer.valueOf(3);
    }

    public static Object getDefaultStatusBarQCompat() {
        return Integer.valueOf(0);
    }

    public static Object getDisableStatusBarQCompat() {
        return Integer.valueOf(1);
    }

    public static Object getEnableStatusBarQCompat() {
        return Integer.valueOf(2);
    }

    public static Object getStatusBarStateByWindowManagerCompat(WindowManager.LayoutParams attrs) {
        return WindowManagerWrapper.LayoutParamsWrapper.getStatusBarStateByWindowManager(attrs);
    }

    /**
     * The passed attrs object is what gets changed; the int is handed on as given, without a check
     * against the constants above.
     */
    public static void setStatusBarStateByWindowManagerCompat(WindowManager.LayoutParams attrs, int statusBarStateByWindowManager) {
        WindowManagerWrapper.LayoutParamsWrapper.setStatusBarStateByWindowManager(attrs, statusBarStateByWindowManager);
    }

    public static Object getHomeAndMenuKeyStateCompat(WindowManager.LayoutParams attrs) {
        return WindowManagerWrapper.LayoutParamsWrapper.getHomeAndMenuKeyState(attrs);
    }

    /**
     * The int goes through unchanged, as in the status-bar setter, so the caller picks the value.
     */
    public static void setHomeAndMenuKeyStateCompat(WindowManager.LayoutParams attrs, int homeAndMenuKeyState) {
        WindowManagerWrapper.LayoutParamsWrapper.setHomeAndMenuKeyState(attrs, homeAndMenuKeyState);
    }

    /**
     * Returns a fixed package-name string rather than asking the system for one.
     */
    public static Object getAppPlatformPackageNameForCompat() {
        return "com.heytap.appplatform";
    }
}
