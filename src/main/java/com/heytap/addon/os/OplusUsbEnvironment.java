/*
 * Routes storage-location queries (internal and external SD directories, their states and paths,
 * OTG paths, path types and volume mount state) to one of two platform classes picked by
 * VersionUtils.greaterOrEqualsToR(): com.oplus.os.OplusUsbEnvironment when it returns true, and
 * com.oppo.os.OppoUsbEnvironment otherwise. Every method is static, re-runs the check on each call
 * and returns the delegate's result unchanged. The public constants are the only shared state.
 * Callers can use one class whichever platform class the device provides.
 */
package com.heytap.addon.os;

import android.content.Context;

import com.heytap.addon.utils.VersionUtils;
import com.oppo.os.OppoUsbEnvironment;

import java.io.File;
import java.util.List;

public class OplusUsbEnvironment {
    /**
     * Public, non-final statics that get their values from the static block below rather than from
     * initialisers.
     */
    public static int NONE;
    public static int INTERNAL;
    public static int EXTERNAL;
    public static int OTG;
    public static String MEDIA_MOUNTED;

    static {
        // Both branches assign identical values, so whatever the check returns, NONE is -1,
        // INTERNAL 1, EXTERNAL 2, OTG 3 and MEDIA_MOUNTED "mounted".
        if (VersionUtils.greaterOrEqualsToR()) {
            NONE = -1;
            INTERNAL = 1;
            EXTERNAL = 2;
            OTG = 3;
            MEDIA_MOUNTED = "mounted";
        } else {
            NONE = -1;
            INTERNAL = 1;
            EXTERNAL = 2;
            OTG = 3;
            MEDIA_MOUNTED = "mounted";
        }
    }

    /**
     * The Context goes to the delegate untouched, with no null handling here, so a null Context or
     * a failure inside the delegate reaches the caller as is.
     */
    static public File getInternalSdDirectory(Context c) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getInternalSdDirectory(c);
        }
        return OppoUsbEnvironment.getInternalSdDirectory(c);
    }

    static public File getExternalSdDirectory(Context c) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getExternalSdDirectory(c);
        }
        return OppoUsbEnvironment.getExternalSdDirectory(c);
    }

    static public String getInternalSdState(Context c) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getInternalSdState(c);
        }
        return OppoUsbEnvironment.getInternalSdState(c);
    }

    static public String getExternalSdState(Context c) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getExternalSdState(c);
        }
        return OppoUsbEnvironment.getExternalSdState(c);
    }

    static public boolean isExternalSDRemoved(Context c) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.isExternalSDRemoved(c);
        }
        return OppoUsbEnvironment.isExternalSDRemoved(c);
    }

    /**
     * Unlike most methods here it takes no Context, because neither delegate call needs one.
     */
    static public boolean isNestMounted() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.isNestMounted();
        }
        return OppoUsbEnvironment.isNestMounted();
    }

    static public String getInternalPath(Context c) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getInternalPath(c);
        }
        return OppoUsbEnvironment.getInternalPath(c);
    }

    static public String getExternalPath(Context c) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getExternalPath(c);
        }
        return OppoUsbEnvironment.getExternalPath(c);
    }

    /**
     * Returns whatever List the delegate returns; this wrapper neither copies it nor checks it for
     * null or empty.
     */
    static public List<String> getOtgPath(Context c) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getOtgPath(c);
        }
        return OppoUsbEnvironment.getOtgPath(c);
    }

    /**
     * The Context and the raw path string both go straight to the delegate, so the delegate
     * decides how an unknown or null path is classified.
     */
    static public int getPathType(Context c, String path) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getPathType(c, path);
        }
        return OppoUsbEnvironment.getPathType(c, path);
    }

    static public boolean isVolumeMounted(Context c, String path) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.isVolumeMounted(c, path);
        }
        return OppoUsbEnvironment.isVolumeMounted(c, path);
    }

    static public String getMultiappSdDirectory() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getMultiappSdDirectory();
        }
        return OppoUsbEnvironment.getMultiappSdDirectory();
    }

    static public File getExternalStorageDirectory() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return com.oplus.os.OplusUsbEnvironment.getExternalStorageDirectory();
        }
        return OppoUsbEnvironment.getExternalStorageDirectory();
    }
}
