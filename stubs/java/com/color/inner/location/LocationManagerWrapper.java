// Stand-in for the platform's com.color.inner.location.LocationManagerWrapper: the location service's per-user app
// policies (kept here per user) and the packages currently using location (those whose op is "in use", 1).
package com.color.inner.location;

import android.location.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerWrapper {
    public static final int OP_IN_USE = 1;
    private static final Map<Integer, LocAppsOpWrapper> sPolicies = new HashMap<>();

    /** Copies the user's stored policy into out. */
    public static void getLocAppsOp(LocationManager lm, int userId, LocAppsOpWrapper out) {
        synchronized (sPolicies) {
            LocAppsOpWrapper stored = sPolicies.get(userId);
            out.setOpLevel(stored == null ? 0 : stored.getOpLevel());
            out.setAppsOp(stored == null ? null : stored.getAppsOp());
        }
    }

    public static void setLocAppsOp(LocationManager lm, int userId, LocAppsOpWrapper policy) {
        LocAppsOpWrapper copy = new LocAppsOpWrapper();
        copy.setOpLevel(policy.getOpLevel());
        copy.setAppsOp(policy.getAppsOp());
        synchronized (sPolicies) {
            sPolicies.put(userId, copy);
        }
    }

    public static List<String> getInUsePackagesList(LocationManager lm) {
        List<String> result = new ArrayList<>();
        synchronized (sPolicies) {
            for (LocAppsOpWrapper policy : sPolicies.values()) {
                for (Map.Entry<String, Integer> e : policy.getAppsOp().entrySet()) {
                    if (e.getValue() == OP_IN_USE && !result.contains(e.getKey())) {
                        result.add(e.getKey());
                    }
                }
            }
        }
        return result;
    }
}
