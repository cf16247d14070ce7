/*
 * Forwards battery capacity and average power lookups to static PowerProfileWrapper methods,
 * returning their results as Object.
 */
package com.oplus.compat.internal.os;

import android.content.Context;

import com.color.inner.internal.os.PowerProfileWrapper;

public class PowerProfileNativeOplusCompat {
    public static Object getBatteryCapacityCompat(Context context) {
        return PowerProfileWrapper.getBatteryCapacity(context);
    }

    /**
     * powerType is passed through unchanged.
     */
    public static Object getAveragePowerCompat(Context context, String powerType) {
        return PowerProfileWrapper.getAveragePower(context, powerType);
    }
}
