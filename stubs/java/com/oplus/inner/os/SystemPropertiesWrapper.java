// Stand-in for the platform's com.oplus.inner.os.SystemPropertiesWrapper: sets a system property.
package com.oplus.inner.os;

import android.os.SystemProperties;

public class SystemPropertiesWrapper {
    public static void set(String key, String value) {
        SystemProperties.set(key, value);
    }
}
