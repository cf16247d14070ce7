package com.lanmenix.smartdrive.common;

import com.heytap.addon.app.OplusActivityManager;
import com.heytap.addon.app.OplusNotificationManager;
import com.lanmenix.smartdrive.utils.Utils;

import java.util.Arrays;

/**
 * Wrappers over the Oplus add-on managers. Each call creates a new manager and catches Throwable,
 * so a device without the add-on gets the default value instead of a crash.
 */
public final class ColorMethodUtils {
    private static final String TAG = "ColorMethodUtils";
    /**
     * Mode of the most recent caller that enabled call-refuse mode, or 0 if none has. It is not
     * cleared when the mode is turned off.
     */
    private static int sMode;

    /**
     * Returns whether notifications are suppressed by the drive mode.
     *
     * @param mode The drive-mode type.
     * @return Whether notifications are suppressed; false if the query fails.
     */
    public static boolean isSuppressedByDriveMode(int mode) {
        boolean isSuppressedByDriveMode = false;
        try {
            isSuppressedByDriveMode = new OplusNotificationManager().isSuppressedByDriveMode(mode);
        } catch (Throwable t) {
            Utils.logd(TAG, "isSuppressedByDriveMode error:" + t + "; use old method");
        }
        Utils.logd(TAG, "isSuppressedByDriveMode:" + isSuppressedByDriveMode);
        return isSuppressedByDriveMode;
    }

    /**
     * Sets whether notifications are suppressed by the drive mode.
     *
     * @param suppressed Whether the drive-mode is enabled.
     * @param mode       The drive-mode type.
     */
    public static void setSuppressedByDriveMode(boolean suppressed, int mode) {
        try {
            new OplusNotificationManager().setSuppressedByDriveMode(suppressed, mode);
        } catch (Throwable t) {
            Utils.logd(TAG, "setSuppressedByDriveMode error:" + t + "; use old method");
        }
        Utils.logd(TAG, "setSuppressedByDriveMode ok for status:" + suppressed);
    }

    /**
     * Gets the enabled navigation applications.
     * @param mode The drive-mode type.
     * @return The enabled navigation applications, or null if the query fails.
     */
    public static String[] getEnableNavigationApps(int mode) {
        String[] apps = null;
        try {
            apps = new OplusNotificationManager().getEnableNavigationApps(mode);
        } catch (Throwable t) {
            Utils.logd(TAG, "getEnableNavigationApps error:" + t + "; use old method");
        }
        Utils.logd(TAG, "getEnableNavigationApps ok:" + Arrays.toString(apps));
        return apps;
    }

    /**
     * Returns whether the given navigation app is in drive navigation mode.
     * @param vendor The navigation app.
     * @param mode The drive-mode type.
     * @return The single drive-navigation mode status; false if the query fails.
     */
    public static boolean isDriveNavigationMode(String vendor, int mode) {
        boolean isDriveNavModeEnable = false;
        try {
            isDriveNavModeEnable = new OplusNotificationManager().isDriveNavigationMode(vendor, mode);
        } catch (Throwable t) {
            Utils.logd(TAG, "isDriveNavigationMode error:" + t + "; use old method");
        }
        Utils.logd(TAG, "isDriveNavigationMode ok:" + isDriveNavModeEnable);
        return isDriveNavModeEnable;
    }

    /**
     * Enabling always applies and records the caller's mode. Disabling applies only for the
     * recorded mode or when none is recorded. For example, enable from 1 and then from 2 records
     * 2, so a later disable from 1 is ignored and one from 2 is applied.
     */
    public static void setAppCallRefuseMode(boolean isEnable, int mode) {
        try {
            OplusActivityManager oplusActivityManager = new OplusActivityManager();
            Utils.logd(TAG, "setAppCallRefuseMode mode:" + isEnable + ", set from: " + mode + ", turn on from: " + sMode);
            if (isEnable) {
                oplusActivityManager.setAppCallRefuseMode(true);
                Utils.logd(TAG, "setAppCallRefuseMode mode:true");
                sMode = mode;
            } else if (sMode == mode || sMode == 0) {
                // Only the caller that turned it on (or nobody) may turn it off
                oplusActivityManager.setAppCallRefuseMode(false);
                Utils.logd(TAG, "setAppCallRefuseMode mode:false");
            }
        } catch (Throwable t) {
            Utils.loge(TAG, "setAppCallRefuseMode error:" + t);
        }
    }

    /**
     * Returns false on any failure, which cannot be told apart from the mode being off.
     */
    public static boolean isAppCallRefuseMode() {
        try {
            boolean result = new OplusActivityManager().isAppCallRefuseMode();
            Utils.logd(TAG, "isAppCallRefuseMode result:" + result);
            return result;
        } catch (Throwable t) {
            Utils.loge(TAG, "isAppCallRefuseMode error:" + t);
        }
        return false;
    }
}
