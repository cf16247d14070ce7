/*
 * Reads and writes Android system properties through static methods that check the running OS
 * version first and throw UnSupportedApiVersionException when no supported version matches. Every
 * getter forwards straight to android.os.SystemProperties once VersionUtils.isL() holds. set
 * instead chooses among several write paths by version, and the order of its checks decides which
 * path runs.
 */
package com.oplus.compat.os;

import android.os.SystemProperties;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.inner.os.SystemPropertiesWrapper;

/**
 * native method proxy class
 */
public class SystemPropertiesNative {
    /**
     * The class holds only static methods, so construction is blocked.
     */
    private SystemPropertiesNative() {
    }

    /**
     * {@see Android.os.SystemProperties#get(key)}
     *
     * @throws UnSupportedApiVersionException only supported after L
     */
    public static String get(String key) throws UnSupportedApiVersionException {
        // Each getter throws when isL() is false, so callers must handle
        // UnSupportedApiVersionException even for plain reads.
        if (VersionUtils.isL()) {
            return SystemProperties.get(key);
        }
        throw new UnSupportedApiVersionException("not supported before L");
    }

    /**
     * {@see Android.os.SystemProperties#get(key, def)}
     *
     * @throws UnSupportedApiVersionException only supported after L
     */
    public static String get(String key, String def) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.get(key, def);
        }
        throw new UnSupportedApiVersionException("not supported before L");
    }

    /**
     * {@see Android.os.SystemProperties#getInt(key, def)}
     *
     * @throws UnSupportedApiVersionException only supported after L
     */
    public static int getInt(String key, int def) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.getInt(key, def);
        }
        throw new UnSupportedApiVersionException("not supported before L");
    }

    /**
     * {@see Android.os.SystemProperties#getLong(key, def)}
     *
     * @throws UnSupportedApiVersionException only supported after L
     */
    public static long getLong(String key, long def) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.getLong(key, def);
        }
        throw new UnSupportedApiVersionException("not supported before L");
    }

    /**
     * {@see Android.os.SystemProperties#getBoolean(key, def)}
     *
     * @throws UnSupportedApiVersionException only supported after L
     */
    public static boolean getBoolean(String key, boolean def) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            return SystemProperties.getBoolean(key, def);
        }
        throw new UnSupportedApiVersionException("not supported before L");
    }

    /**
     * {@see Android.os.SystemProperties#set(key, val)}
     *
     * @throws UnSupportedApiVersionException only supported after L
     */
    public static void set(String key, String val) throws UnSupportedApiVersionException {
        // The branches are tested top to bottom and the first true one wins, so when isS() holds
        // SystemProperties.set is used whatever the later checks return.
        if (VersionUtils.isS()) {
            SystemProperties.set(key, val);
        } else if (VersionUtils.isOsVersion11_3()) {
            SystemPropertiesWrapper.set(key, val);
        } else if (VersionUtils.isQ()) {
            // On the Q branch the write goes through setCompat to
            // SystemPropertiesNativeOplusCompat rather than to SystemProperties.
            setCompat(key, val);
        } else if (VersionUtils.isL()) {
            SystemProperties.set(key, val);
        } else {
            // Unlike the getters, this exception carries no message.
            throw new UnSupportedApiVersionException();
        }
    }

    /**
     * Keeps the single call into the Oplus compat class in one private place.
     */
    private static void setCompat(String key, String val) {
        SystemPropertiesNativeOplusCompat.setCompat(key, val);
    }
}
