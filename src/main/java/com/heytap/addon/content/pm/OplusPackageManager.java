/*
 * Wraps package-manager features for the super firewall and package freezing across three OS
 * ranges: R and later use android.content.pm.OplusPackageManager, Q uses OppoPackageManager, and
 * older versions call hidden methods on the regular PackageManager by reflection. The constructor
 * keeps only the manager for the current range, and each method repeats the same two version
 * checks to reach it. Failure handling on the reflective path differs by method:
 * isClosedSuperFirewall logs and returns false, getOplusFreezePackageState throws RemoteException,
 * and unFreezePackage throws Exception.
 */
package com.heytap.addon.content.pm;

import android.content.Context;
import android.content.pm.OppoPackageManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.heytap.addon.utils.VersionUtils;

import java.lang.reflect.InvocationTargetException;

public class OplusPackageManager {
    private static String TAG = "OplusPackageManager";
    /**
     * Public mutable statics filled by the static block; each version branch assigns 1 and 2, so
     * callers see the same values on every OS range.
     */
    public static int OPLUS_UNFREEZE_FLAG_NORMAL;
    public static int STATE_OPLUS_FREEZE_FREEZED;
    private android.content.pm.OplusPackageManager mOplusPackageManager;
    private OppoPackageManager mOppoPackageManager;
    private PackageManager mPackageManager;

    static {
        if (VersionUtils.greaterOrEqualsToR()) {
            OPLUS_UNFREEZE_FLAG_NORMAL = 1;
            STATE_OPLUS_FREEZE_FREEZED = 2;
        } else if (VersionUtils.greaterOrEqualsToQ()) {
            OPLUS_UNFREEZE_FLAG_NORMAL = 1;
            STATE_OPLUS_FREEZE_FREEZED = 2;
        } else {
            OPLUS_UNFREEZE_FLAG_NORMAL = 1;
            STATE_OPLUS_FREEZE_FREEZED = 2;
        }
    }

    public OplusPackageManager(Context context) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusPackageManager = new android.content.pm.OplusPackageManager(context);
        } else if (VersionUtils.greaterOrEqualsToQ()) {
            mOppoPackageManager = new OppoPackageManager(context);
        } else {
            // Below Q the standard PackageManager from the Context is kept, and all calls go
            // through reflection on its runtime class.
            mPackageManager = context.getPackageManager();
        }
    }

    public boolean isClosedSuperFirewall() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusPackageManager.isClosedSuperFirewall();
        } else if (VersionUtils.greaterOrEqualsToQ()) {
            return mOppoPackageManager.isClosedSuperFirewall();
        } else {
            try {
                return (boolean) mPackageManager.getClass()
                        .getMethod("isClosedSuperFirewall").invoke(mPackageManager);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "exception:" + e.getTargetException());
            } catch (Exception e) {
                Log.e(TAG, "UnSupport this Api In Version " + Build.VERSION.SDK_INT);
            }
        }
        return false;
    }

    public int getOplusFreezePackageState(String pkg, int flags) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusPackageManager.getOplusFreezePackageState(pkg, flags);
        } else if (VersionUtils.greaterOrEqualsToQ()) {
            return mOppoPackageManager.getOppoFreezePackageState(pkg, flags);
        } else {
            try {
                return (int) mPackageManager.getClass()
                        .getMethod("getOppoFreezePackageState", String.class, int.class)
                        .invoke(mPackageManager, pkg, flags);
            } catch (InvocationTargetException e) {
                // Carries the target's message in a RemoteException so callers handle one checked
                // type on every version; the original cause object is not attached.
                throw new RemoteException(e.getTargetException().getMessage());
            } catch (Exception e) {
                throw new RemoteException("UnSupport this Api In Version " + Build.VERSION.SDK_INT);
            }
        }
    }

    public int unFreezePackage(String pkg, int mode, int userId, int flags, String callerPkg)
            throws Exception {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusPackageManager.oplusUnFreezePackage(pkg, mode, userId, flags, callerPkg);
        } else if (VersionUtils.greaterOrEqualsToQ()) {
            return mOppoPackageManager.oppoUnFreezePackage(pkg, mode, userId, flags, callerPkg);
        } else {
            // The reflective lookup takes four parameters, so callerPkg is not passed below Q; the
            // int cast unboxes the returned Integer.
            try {
                return (int) mPackageManager.getClass()
                        .getMethod("oppoUnFreezePackage", String.class, int.class, int.class,
                                int.class).invoke(mPackageManager, pkg, mode, userId, flags);
            } catch (InvocationTargetException e) {
                // Wraps the thrown cause so callers see it as the cause of the new Exception;
                // lookup or cast failures are rethrown as they are by the next catch.
                throw new Exception(e.getTargetException());
            } catch (Exception e) {
                throw e;
            }
        }
    }
}
