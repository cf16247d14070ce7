// Stand-in for the platform's com.oplus.util.OplusCommonConfig: the system's store of named,
// versioned config Bundles, one store per user.
package com.oplus.util;

import android.os.Bundle;
import android.os.UserHandle;

import java.util.HashMap;
import java.util.Map;

public class OplusCommonConfig {
    private static volatile OplusCommonConfig sInstance;

    private static final class Entry {
        final int version;
        final Bundle data;

        Entry(int version, Bundle data) {
            this.version = version;
            this.data = data;
        }
    }

    /** Keyed by "userId:configName". */
    private final Map<String, Entry> mConfigs = new HashMap<>();

    public static OplusCommonConfig getInstance() {
        if (sInstance == null) {
            synchronized (OplusCommonConfig.class) {
                if (sInstance == null) {
                    sInstance = new OplusCommonConfig();
                }
            }
        }
        return sInstance;
    }

    /** Stores a copy of the bundle for the calling user; a null name or bundle stores nothing. */
    public boolean putConfigInfo(String configName, Bundle bundle, int version) {
        if (configName == null || bundle == null) {
            return false;
        }
        synchronized (mConfigs) {
            mConfigs.put(UserHandle.myUserId() + ":" + configName, new Entry(version, new Bundle(bundle)));
        }
        return true;
    }

    public Bundle getConfigInfo(String configName, int version) {
        return getConfigInfoAsUser(configName, version, UserHandle.myUserId());
    }

    /** A copy of what was stored at this version or a later one, else null. */
    public Bundle getConfigInfoAsUser(String configName, int version, int userId) {
        synchronized (mConfigs) {
            Entry entry = mConfigs.get(userId + ":" + configName);
            return entry == null || entry.version < version ? null : new Bundle(entry.data);
        }
    }
}
