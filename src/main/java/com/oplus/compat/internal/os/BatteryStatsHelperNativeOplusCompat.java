/*
 * Exposes a BatteryStatsHelperWrapper through static methods typed as Object: initCompat builds it
 * from a Context, and the other methods cast it back before delegating.
 */
package com.oplus.compat.internal.os;

import android.content.Context;
import android.os.Bundle;

import com.color.inner.internal.os.BatteryStatsHelperWrapper;

public class BatteryStatsHelperNativeOplusCompat {
    public static Object initCompat(Context context) {
        return new BatteryStatsHelperWrapper(context);
    }

    /**
     * Passing anything but the object from initCompat throws ClassCastException here and in the
     * methods below.
     */
    public static void createCompat(Object wrapper, Bundle bundle) {
        ((BatteryStatsHelperWrapper) wrapper).create(bundle);
    }

    public static void refreshStatsCompat(Object wrapper, int statsType, int userId) {
        ((BatteryStatsHelperWrapper) wrapper).refreshStats(statsType, userId);
    }

    public static Object getUsageListCompat(Object wrapper) {
        return ((BatteryStatsHelperWrapper) wrapper).getUsageList();
    }
}
