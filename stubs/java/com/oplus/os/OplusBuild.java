// Stand-in for the platform's com.oplus.os.OplusBuild: the maker's OS version code and release name, kept in
// system properties ("ro.build.version.oplus.code", an int; "ro.build.version.oplusrom", e.g. "V12.0"), and
// the device name (Settings.Global "device_name", else the model).
package com.oplus.os;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;

public class OplusBuild {
    public static final String PROP_VERSION_CODE = "ro.build.version.oplus.code";
    public static final String PROP_ROM_VERSION = "ro.build.version.oplusrom";

    public static class VERSION {
        public static final String RELEASE = SystemProperties.get(PROP_ROM_VERSION, "");
    }

    /** The OS version code (1 = 1.0 ... 19 = 11.0, 20 = 11.1, 21 = 11.2, 22 = 11.3, 23 = 12.0); 0 = unknown. */
    public static int getOplusOSVERSION() {
        return SystemProperties.getInt(PROP_VERSION_CODE, 0);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        return name != null ? name : getDeviceName();
    }
}
