// Stand-in for the platform compat SDK's SystemPropertiesNativeOplusCompat: the Q-era path to setting a property.
package com.oplus.compat.os;

import com.oplus.inner.os.SystemPropertiesWrapper;

public class SystemPropertiesNativeOplusCompat {
    public static void setCompat(String key, String value) {
        SystemPropertiesWrapper.set(key, value);
    }
}
