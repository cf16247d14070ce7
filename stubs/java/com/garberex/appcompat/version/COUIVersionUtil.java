// Stand-in for the platform widget library's com.garberex.appcompat.version.COUIVersionUtil: the
// UI version code of the OS, from a system property (0 when the property is absent).
package com.garberex.appcompat.version;

import android.os.SystemProperties;

public class COUIVersionUtil {
    public static final String PROP_OS_UI_VERSION_CODE = "ro.oplus.ui.version.code";

    public static int getOSVersionCode() {
        return SystemProperties.getInt(PROP_OS_UI_VERSION_CODE, 0);
    }
}
