// Stand-in for the platform's com.color.inner.internal.os.PowerProfileWrapper: the device power profile values.
package com.color.inner.internal.os;

import android.content.Context;

import com.android.internal.os.PowerProfile;

public class PowerProfileWrapper {
    public static double getBatteryCapacity(Context context) {
        return new PowerProfile(context).getBatteryCapacity();
    }

    public static double getAveragePower(Context context, String type) {
        return new PowerProfile(context).getAveragePower(type);
    }
}
