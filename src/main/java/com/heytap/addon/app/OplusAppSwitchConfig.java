/*
 * Holds an app-switch filter of activity and package names in one of two backing objects, chosen
 * by VersionUtils.greaterOrEqualsToR(): com.oplus.app.OplusAppSwitchConfig when true,
 * ColorAppSwitchConfig otherwise. Every method repeats the check and forwards to the matching
 * object's field or method. OplusAppSwitchManager reads the package-private backing fields
 * directly when registering an observer with a config.
 */
package com.heytap.addon.app;

import com.color.app.ColorAppSwitchConfig;
import com.heytap.addon.utils.VersionUtils;

import java.util.HashSet;
import java.util.List;

public class OplusAppSwitchConfig {
    //适配类型：Activity级
    public static int TYPE_ACTIVITY;
    //适配类型：Package级
    public static int TYPE_PACKAGE;

    /**
     * Package-private so OplusAppSwitchManager can pass the backing object to the backing manager;
     * only the one matching the version check is non-null.
     */
    com.oplus.app.OplusAppSwitchConfig mOplusAppSwitchConfig;
    ColorAppSwitchConfig mAppSwitchConfig;

    public OplusAppSwitchConfig() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppSwitchConfig = new com.oplus.app.OplusAppSwitchConfig();
        } else {
            mAppSwitchConfig = new ColorAppSwitchConfig();
        }
    }

    static {
        // Both branches assign the same values, so TYPE_ACTIVITY is 1 and TYPE_PACKAGE is 2 either
        // way.
        if (VersionUtils.greaterOrEqualsToR()) {
            TYPE_ACTIVITY = 1;
            TYPE_PACKAGE = 2;
        } else {
            TYPE_ACTIVITY = 1;
            TYPE_PACKAGE = 2;
        }
    }

    public int getObserverFingerPrint() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppSwitchConfig.observerFingerPrint;
        } else {
            return mAppSwitchConfig.observerFingerPrint;
        }
    }

    public void setObserverFingerPrint(int f) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppSwitchConfig.observerFingerPrint = f;
        } else {
            mAppSwitchConfig.observerFingerPrint = f;
        }
    }

    /**
     * Returns the backing set reference itself, so adding to it changes the backing config.
     */
    public HashSet<String> getActivitySet() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppSwitchConfig.mActivitySet;
        } else {
            return mAppSwitchConfig.mActivitySet;
        }
    }

    /**
     * Replaces the backing set reference with the given one.
     */
    public void setActivitySet(HashSet<String> set) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppSwitchConfig.mActivitySet = set;
        } else {
            mAppSwitchConfig.mActivitySet = set;
        }
    }

    public HashSet<String> getPackageSet() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppSwitchConfig.mPackageSet;
        } else {
            return mAppSwitchConfig.mPackageSet;
        }
    }

    public void setPackageSet(HashSet<String> set) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppSwitchConfig.mPackageSet = set;
        } else {
            mAppSwitchConfig.mPackageSet = set;
        }
    }

    /**
     * The type is forwarded as given; this class does not check it against TYPE_ACTIVITY or
     * TYPE_PACKAGE.
     */
    public List<String> getConfigs(int type) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppSwitchConfig.getConfigs(type);
        } else {
            return mAppSwitchConfig.getConfigs(type);
        }
    }

    public void addAppConfig(int type, List<String> configs) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppSwitchConfig.addAppConfig(type, configs);
        } else {
            mAppSwitchConfig.addAppConfig(type, configs);
        }
    }

    public void removeAppConfig(int type) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusAppSwitchConfig.removeAppConfig(type);
        } else {
            mAppSwitchConfig.removeAppConfig(type);
        }
    }

    @Override
    public String toString() {
        // The text comes from the backing object's toString.
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusAppSwitchConfig.toString();
        } else {
            return mAppSwitchConfig.toString();
        }
    }
}
