// Stand-in for the platform's com.color.inner.location.LocAppsOpWrapper: a user's location-permission policy (a
// level and an op per app), filled from and written to the location service by LocationManagerWrapper.
package com.color.inner.location;

import java.util.HashMap;

public class LocAppsOpWrapper {
    private int mOpLevel;
    private final HashMap<String, Integer> mAppsOp = new HashMap<>();

    public int getOpLevel() {
        return mOpLevel;
    }

    public void setOpLevel(int level) {
        mOpLevel = level;
    }

    public HashMap<String, Integer> getAppsOp() {
        return new HashMap<>(mAppsOp);
    }

    public void setAppsOp(HashMap<String, Integer> appsOp) {
        mAppsOp.clear();
        if (appsOp != null) {
            mAppsOp.putAll(appsOp);
        }
    }

    public void setAppOp(String packageName, int op) {
        mAppsOp.put(packageName, op);
    }
}
