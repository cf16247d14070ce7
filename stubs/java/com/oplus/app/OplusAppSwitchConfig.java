// Stand-in for the platform's com.oplus.app.OplusAppSwitchConfig: which activities (type 1) or
// packages (type 2) an app-switch observer wants to hear about.
package com.oplus.app;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OplusAppSwitchConfig {
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_PACKAGE = 2;

    public int observerFingerPrint;
    public HashSet<String> mActivitySet = new HashSet<>();
    public HashSet<String> mPackageSet = new HashSet<>();

    public List<String> getConfigs(int type) {
        HashSet<String> set = setOf(type);
        return set == null ? new ArrayList<String>() : new ArrayList<>(set);
    }

    public void addAppConfig(int type, List<String> configs) {
        HashSet<String> set = setOf(type);
        if (set != null && configs != null) {
            set.addAll(configs);
        }
    }

    public void removeAppConfig(int type) {
        HashSet<String> set = setOf(type);
        if (set != null) {
            set.clear();
        }
    }

    private HashSet<String> setOf(int type) {
        if (type == TYPE_ACTIVITY) {
            if (mActivitySet == null) {
                mActivitySet = new HashSet<>();
            }
            return mActivitySet;
        }
        if (type == TYPE_PACKAGE) {
            if (mPackageSet == null) {
                mPackageSet = new HashSet<>();
            }
            return mPackageSet;
        }
        return null;
    }

    @Override
    public String toString() {
        return "OplusAppSwitchConfig{activities=" + mActivitySet + ", packages=" + mPackageSet
                + ", observerFingerPrint=" + observerFingerPrint + "}";
    }
}
