// Stand-in for the platform's pre-R com.oppo.hypnus.HypnusManager (called by reflection): the performance
// service's benchmark-mode state, the system property "persist.sys.hypnus.bench_mode" ("" when unset).
package com.oppo.hypnus;

import android.os.SystemProperties;

public class HypnusManager {
    public static final String PROP_BENCH_MODE = "persist.sys.hypnus.bench_mode";
    private static final HypnusManager sInstance = new HypnusManager();

    public static HypnusManager getHypnusManager() {
        return sInstance;
    }

    public String hypnusGetBenchModeState() {
        return SystemProperties.get(PROP_BENCH_MODE, "");
    }
}
