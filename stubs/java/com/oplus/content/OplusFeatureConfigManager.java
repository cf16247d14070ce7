// Stand-in for the platform's com.oplus.content.OplusFeatureConfigManager: the device's set of
// enabled system features (the set* method is the system's side).
package com.oplus.content;

import java.util.HashSet;
import java.util.Set;

public class OplusFeatureConfigManager {
    private static volatile OplusFeatureConfigManager sInstance;

    private final Set<String> mFeatures = new HashSet<>();

    public static OplusFeatureConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (OplusFeatureConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusFeatureConfigManager();
                }
            }
        }
        return sInstance;
    }

    public boolean hasFeature(String name) {
        synchronized (mFeatures) {
            return mFeatures.contains(name);
        }
    }

    public void setFeature(String name, boolean enabled) {
        synchronized (mFeatures) {
            if (enabled) {
                mFeatures.add(name);
            } else {
                mFeatures.remove(name);
            }
        }
    }
}
