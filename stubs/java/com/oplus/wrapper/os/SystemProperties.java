// Stand-in for the platform's com.oplus.wrapper.os.SystemProperties: the vendor wrapper of the
// system-property store, over android.os.SystemProperties.
package com.oplus.wrapper.os;

public class SystemProperties {
    public static String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return android.os.SystemProperties.getInt(key, def);
    }
}
