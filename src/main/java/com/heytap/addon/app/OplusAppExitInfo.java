/*
 * Holds the data describing an app or activity being exited, together with the resuming* values,
 * stored in one of two backing objects chosen by VersionUtils.greaterOrEqualsToR():
 * com.oplus.app.OplusAppExitInfo when it is true, ColorAppExitInfo otherwise. Each accessor and
 * toString repeats that check and reads or writes the matching object's public field directly, so
 * nothing is stored in the wrapper itself. OplusAppSwitchManager uses the package-private
 * constructors to wrap backing objects before passing them to its observers' exit callbacks.
 */
package com.heytap.addon.app;

import android.os.Bundle;

import com.color.app.ColorAppExitInfo;
import com.heytap.addon.utils.VersionUtils;

public class OplusAppExitInfo {

    // 切换类型：Activity
    public static int SWITCH_TYPE_ACTIVITY;
    // 切换类型：App
    public static int SWITCH_TYPE_APP;
    /**
     * Set to 1 in both branches below; this is a separate field from
     * OplusAppSwitchManager.APP_SWITCH_VERSION, which copies its value from the backing manager
     * class.
     */
    public static int APP_SWITCH_VERSION;
    /**
     * Each constructor sets only one of these two fields; accessors choose between them with the
     * same version check.
     */
    private com.oplus.app.OplusAppExitInfo mOplusAppExitInfo;
    private ColorAppExitInfo mAppExitInfo;

    /**
     * Creates a new backing object of the type the version check selects; its fields are then
     * filled through the setters.
     */
    public OplusAppExitInfo() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo = new com.oplus.app.OplusAppExitInfo();
        } else {
            mAppExitInfo = new ColorAppExitInfo();
        }
    }

    /**
     * Wraps the given backing object by reference; use only when greaterOrEqualsToR() is true,
     * because every accessor then reads this field.
     */
    OplusAppExitInfo(com.oplus.app.OplusAppExitInfo appExitInfo) {
        this.mOplusAppExitInfo = appExitInfo;
    }

    /**
     * Use only when greaterOrEqualsToR() is false, since accessors then read mAppExitInfo.
     */
    OplusAppExitInfo(ColorAppExitInfo appExitInfo) {
        this.mAppExitInfo = appExitInfo;
    }

    static {
        // Both branches assign identical values: SWITCH_TYPE_ACTIVITY 1, SWITCH_TYPE_APP 2,
        // APP_SWITCH_VERSION 1.
        if (VersionUtils.greaterOrEqualsToR()) {
            SWITCH_TYPE_ACTIVITY = 1;
            SWITCH_TYPE_APP = 2;
            APP_SWITCH_VERSION = 1;
        } else {
            SWITCH_TYPE_ACTIVITY = 1;
            SWITCH_TYPE_APP = 2;
            APP_SWITCH_VERSION = 1;
        }
    }

    /**
     * Like every getter here, returns the backing field of the same name unchanged.
     */
    public boolean getHasResumingActivity() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.hasResumingActivity;
        } else {
            return mAppExitInfo.hasResumingActivity;
        }
    }

    public String getResumingPackageName() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.resumingPackageName;
        } else {
            return mAppExitInfo.resumingPackageName;
        }
    }

    public String getTargetName() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.targetName;
        } else {
            return mAppExitInfo.targetName;
        }
    }

    /**
     * Reads the backing field isResumingMultiApp.
     */
    public boolean getIsResumingMultiApp() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.isResumingMultiApp;
        } else {
            return mAppExitInfo.isResumingMultiApp;
        }
    }

    public boolean getIsResumingFirstStart() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.isResumingFirstStart;
        } else {
            return mAppExitInfo.isResumingFirstStart;
        }
    }

    public String getResumingActivityName() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.resumingActivityName;
        } else {
            return mAppExitInfo.resumingActivityName;
        }
    }

    /**
     * Returns the backing Bundle reference itself, so edits made through it change the backing
     * object.
     */
    public Bundle getExtension() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.extension;
        } else {
            return mAppExitInfo.extension;
        }
    }

    /**
     * The int is passed through as stored; this class does not interpret window-mode values.
     */
    public int getResumingWindowMode() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.resumingWindowMode;
        } else {
            return mAppExitInfo.resumingWindowMode;
        }
    }

    public void setHasResumingActivity(boolean hasResumingActivity) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo.hasResumingActivity = hasResumingActivity;
        } else {
            mAppExitInfo.hasResumingActivity = hasResumingActivity;
        }
    }

    public void setResumingPackageName(String resumingPackageName) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo.resumingPackageName = resumingPackageName;
        } else {
            mAppExitInfo.resumingPackageName = resumingPackageName;
        }
    }

    public void setTargetName(String targetName) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo.targetName = targetName;
        } else {
            mAppExitInfo.targetName = targetName;
        }
    }

    /**
     * Writes the backing field isResumingMultiApp.
     */
    public void setIsResumingMultiApp(boolean ismultiApp) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo.isResumingMultiApp = ismultiApp;
        } else {
            mAppExitInfo.isResumingMultiApp = ismultiApp;
        }
    }

    public void setIsResumingFirstStart(boolean firstStart) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo.isResumingFirstStart = firstStart;
        } else {
            mAppExitInfo.isResumingFirstStart = firstStart;
        }
    }

    public void setResumingActivityName(String resumingActivityName) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo.resumingActivityName = resumingActivityName;
        } else {
            mAppExitInfo.resumingActivityName = resumingActivityName;
        }
    }

    public void setExtension(Bundle extension) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo.extension = extension;
        } else {
            mAppExitInfo.extension = extension;
        }
    }

    public void setResumingWindowMode(int resumingWindowMode) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppExitInfo.resumingWindowMode = resumingWindowMode;
        } else {
            mAppExitInfo.resumingWindowMode = resumingWindowMode;
        }
    }

    @Override
    public String toString() {
        // The text comes from the backing object's toString.
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppExitInfo.toString();
        } else {
            return mAppExitInfo.toString();
        }
    }
}
