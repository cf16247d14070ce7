// Stand-in for the platform's com.color.inner.internal.os.BatteryStatsHelperWrapper: the per-app usage list behind
// the battery screen, taken here from the usage-stats service (apps used in the last day, most used first).
package com.color.inner.internal.os;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatteryStatsHelperWrapper {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private final Context mContext;
    private Bundle mState;
    private List<UsageStats> mUsageList = new ArrayList<>();

    public BatteryStatsHelperWrapper(Context context) {
        mContext = context;
    }

    public void create(Bundle icicle) {
        mState = icicle;
    }

    /** Reloads the list (the stats type and user are not told apart here). */
    public void refreshStats(int statsType, int userId) {
        List<UsageStats> list = new ArrayList<>();
        UsageStatsManager usm = mContext.getSystemService(UsageStatsManager.class);
        if (usm != null) {
            long now = System.currentTimeMillis();
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DAY_MS, now);
            if (stats != null) {
                for (UsageStats s : stats) {
                    if (s.getTotalTimeInForeground() > 0) {
                        list.add(s);
                    }
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTotalTimeInForeground(), a.getTotalTimeInForeground()));
        mUsageList = list;
    }

    public List<UsageStats> getUsageList() {
        return new ArrayList<>(mUsageList);
    }
}
