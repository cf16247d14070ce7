// Stand-in for the platform's android.os.OplusSystemProperties: the vendor's system-property
// accessor, over android.os.SystemProperties.
package android.os;

public class OplusSystemProperties {
    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }
}
