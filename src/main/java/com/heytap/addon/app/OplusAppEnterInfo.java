/*
 * Holds the data describing an app or activity being entered, stored in one of two backing objects
 * chosen by VersionUtils.greaterOrEqualsToR(): com.oplus.app.OplusAppEnterInfo when it is true,
 * ColorAppEnterInfo otherwise. Every getter, setter and toString repeats that check and reads or
 * writes the matching backing object's public field, so the wrapper keeps no values of its own.
 * OplusAppSwitchManager builds instances through the package-private constructors when it hands
 * backing objects to its observers.
 */
package com.heytap.addon.app;

import android.content.Intent;
import android.os.Bundle;

import com.color.app.ColorAppEnterInfo;
import com.heytap.addon.utils.VersionUtils;

public class OplusAppEnterInfo {

    // 切换类型：Activity
    public static int SWITCH_TYPE_ACTIVITY;
    // 切换类型：App
    public static int SWITCH_TYPE_APP;
    /**
     * Each constructor sets only one of these two fields; the accessors pick between them with the
     * same version check.
     */
    private com.oplus.app.OplusAppEnterInfo mOplusAppEnterInfo;
    private ColorAppEnterInfo mAppEnterInfo;

    /**
     * Creates a new backing object of the type the version check selects, to be filled through the
     * setters.
     */
    public OplusAppEnterInfo() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppEnterInfo = new com.oplus.app.OplusAppEnterInfo();
        } else {
            mAppEnterInfo = new ColorAppEnterInfo();
        }
    }


    /**
     * Wraps an existing backing object by reference, so reads see its current fields. Use only
     * when greaterOrEqualsToR() is true, because every accessor then reads this field.
     */
    OplusAppEnterInfo(com.oplus.app.OplusAppEnterInfo appEnterInfo) {
        this.mOplusAppEnterInfo = appEnterInfo;
    }

    /**
     * Counterpart for the other branch: use only when greaterOrEqualsToR() is false, since
     * accessors read mAppEnterInfo in that case.
     */
    OplusAppEnterInfo(ColorAppEnterInfo appEnterInfo) {
        this.mAppEnterInfo = appEnterInfo;
    }

    static {
        // Both branches assign the same values, so SWITCH_TYPE_ACTIVITY is 1 and SWITCH_TYPE_APP
        // is 2 either way.
        if (VersionUtils.greaterOrEqualsToR()) {
            SWITCH_TYPE_ACTIVITY = 1;
            SWITCH_TYPE_APP = 2;
        } else {
            SWITCH_TYPE_ACTIVITY = 1;
            SWITCH_TYPE_APP = 2;
        }
    }

    public Intent getIntent() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppEnterInfo.intent;
        } else {
            return mAppEnterInfo.intent;
        }
    }

    public int getWindowMode() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppEnterInfo.windowMode;
        } else {
            return mAppEnterInfo.windowMode;
        }
    }

    public String getTargetName() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppEnterInfo.targetName;
        } else {
            return mAppEnterInfo.targetName;
        }
    }

    /**
     * Reads the backing field multiApp.
     */
    public boolean getMutiApp() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppEnterInfo.multiApp;
        } else {
            return mAppEnterInfo.multiApp;
        }
    }

    public boolean getFirstStart() {
        if(VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppEnterInfo.firstStart;
        } else {
            return mAppEnterInfo.firstStart;
        }
    }

    public String getLaunchedFromPackage() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppEnterInfo.launchedFromPackage;
        } else {
            return mAppEnterInfo.launchedFromPackage;
        }
    }

    /**
     * Returns the backing object's Bundle reference itself, so changes made to it through this
     * getter land in the backing object.
     */
    public Bundle getExtension() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppEnterInfo.extension;
        } else {
            return mAppEnterInfo.extension;
        }
    }

    /**
     * Setters write straight into the backing object; a later getter returns the value just set.
     */
    public void setIntent(Intent intent) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppEnterInfo.intent = intent;
        } else {
            mAppEnterInfo.intent = intent;
        }
    }

    public void setWindowMode(int windowMode) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppEnterInfo.windowMode = windowMode;
        } else {
            mAppEnterInfo.windowMode = windowMode;
        }
    }

    public void setTargetName(String targetName) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppEnterInfo.targetName = targetName;
        } else {
            mAppEnterInfo.targetName = targetName;
        }
    }

    public void setMutiApp(boolean mutiApp) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppEnterInfo.multiApp = mutiApp;
        } else {
            mAppEnterInfo.multiApp = mutiApp;
        }
    }

    public void setFirstStart(boolean firstStart) {
        if(VersionUtils.greaterOrEqualsToR()) {
            mOplusAppEnterInfo.firstStart = firstStart;
        } else {
            mAppEnterInfo.firstStart = firstStart;
        }
    }

    public void setLaunchedFromPackage(String launchedFromPackage) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppEnterInfo.launchedFromPackage = launchedFromPackage;
        } else {
            mAppEnterInfo.launchedFromPackage = launchedFromPackage;
        }
    }

    public void setExtension(Bundle extension) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppEnterInfo.extension = extension;
        } else {
            mAppEnterInfo.extension = extension;
        }
    }

    @Override
    public String toString() {
        // The text comes from the backing object's toString.
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppEnterInfo.toString();
        } else {
            return mAppEnterInfo.toString();
        }
    }
}
