/*
 * Static helpers around PackageManagerWrapper that return results as Object, with primitives
 * autoboxed. The init methods return fixed int constants, one per name. The delete and
 * cache-clearing methods take a standard BiConsumer and adapt it into the wrapper's observer type,
 * so callers never build wrapper observers themselves. Other methods forward their arguments
 * unchanged, apart from a cast in movePackageForCompat.
 */
package com.oplus.compat.content.pm;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.color.inner.content.pm.PackageManagerWrapper;
import com.color.inner.os.storage.VolumeInfoWrapper;

import java.util.List;
import java.util.function.BiConsumer;

public class PackageManagerNativeOplusCompat {
    /**
     * Every call returns a new boxed Integer equal to 2, so compare results with equals or unbox
     * them rather than using ==.
     */
    public static Object initInstallReplaceExisting() {
        return 2;
    }

    public static Object initInstallFailedInvalidUri() {
        return -3;
    }

    public static Object initFlagPermissionReviewRequired() {
        return 64;
    }

    public static Object initOplusStateFreezeFreezed() {
        return 2;
    }

    public static Object initOplusUnfreezeFlagNormal() {
        return 1;
    }

    public static void grantRuntimePermissionForCompat(
            PackageManager pm, String packageName, String permissionName, UserHandle user) {
        PackageManagerWrapper.grantRuntimePermission(pm, packageName, permissionName, user);
    }

    public static void deletePackageForCompat(Context context, String packageName,
            BiConsumer<String, Integer> observer, int flags) {
        // A non-null observer is wrapped in an anonymous IPackageDeleteObserverWrapper whose
        // packageDeleted forwards both values. A null observer passes through as null, so no
        // adapter object is created.
        PackageManagerWrapper.deletePackage(context, packageName,
                observer != null ? new PackageManagerWrapper.IPackageDeleteObserverWrapper() {
                    @Override
                    public void packageDeleted(
                            String packageName, int returnCode) {
                        // returnCode is autoboxed to Integer to fit BiConsumer<String, Integer>;
                        // the package name passed on is the one the callback receives, not the
                        // outer argument.
                        observer.accept(packageName, returnCode);
                    }
                } : null, flags);
    }

    public static void deletePackageAsUserForCompat(Context context, String packageName,
            BiConsumer<String, Integer> observer, int flags, int userId) {
        // Same adapter as deletePackageForCompat, with userId added as the last argument after
        // flags.
        PackageManagerWrapper.deletePackageAsUser(context, packageName,
                observer != null ? new PackageManagerWrapper.IPackageDeleteObserverWrapper() {
                    @Override
                    public void packageDeleted(
                            String packageName, int returnCode) {
                        observer.accept(packageName, returnCode);
                    }
                } : null, flags, userId);
    }

    /**
     * NameNotFoundException from the wrapper is not caught here and reaches the caller unchanged.
     */
    public static Object installExistingPackageAsUserForCompat(String packageName, int userId,
            int installFlags) throws PackageManager.NameNotFoundException {
        return PackageManagerWrapper.installExistingPackageAsUser(packageName, userId,
                installFlags);
    }

    public static void deleteApplicationCacheFilesForCompat(Context context, String packageName,
            BiConsumer<String, Boolean> observer) {
        // Here the adapter is an IPackageDataObserverWrapper; onRemoveCompleted forwards the name
        // and the succeeded flag, autoboxed to Boolean. A null observer becomes null.
        PackageManagerWrapper.deleteApplicationCacheFiles(context, packageName,
                observer != null ? new PackageManagerWrapper.IPackageDataObserverWrapper() {
                    @Override
                    public void onRemoveCompleted(
                            String packageName, boolean succeeded) {
                        observer.accept(packageName, succeeded);
                    }
                } : null);
    }

    /**
     * The parameter order differs from deletePackageAsUserForCompat: userId comes before the
     * observer here, but after flags and the observer there.
     */
    public static void deleteApplicationCacheFilesAsUserForCompat(Context context, String packageName,
            int userId, BiConsumer<String, Boolean> observer) {
        PackageManagerWrapper.deleteApplicationCacheFilesAsUser(context, packageName, userId,
                observer != null ? new PackageManagerWrapper.IPackageDataObserverWrapper() {
                    @Override
                    public void onRemoveCompleted(
                            String packageName, boolean succeeded) {
                        observer.accept(packageName, succeeded);
                    }
                } : null);
    }

    public static Object getHomeActivitiesForCompat(PackageManager packageManager,
            List<ResolveInfo> outActivities) {
        // outActivities is the caller's own list reference, handed over as is; the wrapper's
        // result is returned boxed.
        return PackageManagerWrapper.getHomeActivities(packageManager, outActivities);
    }

    public static void clearCachedIconForActivityForCompat(
            PackageManager packageManager, ComponentName activityName) {
        PackageManagerWrapper.clearCachedIconForActivity(packageManager, activityName);
    }

    public static Object getUxIconDrawableForCompat(PackageManager packageManager,
            Drawable defaultDrawable, boolean addBg) {
        return PackageManagerWrapper.getUxIconDrawable(packageManager, defaultDrawable, addBg);
    }

    /**
     * Overload that also takes a packageName, passed between packageManager and defaultDrawable in
     * the same order.
     */
    public static Object getUxIconDrawableForCompat(PackageManager packageManager,
            String packageName, Drawable defaultDrawable, boolean addBg) {
        return PackageManagerWrapper.getUxIconDrawable(packageManager, packageName,
                defaultDrawable, addBg);
    }

    public static Object movePackageForCompat(
            PackageManager packageManager, String packageName, Object volumeInfo) {
        // volumeInfo is typed Object and cast to VolumeInfoWrapper here, so any other type throws
        // ClassCastException before the wrapper is reached. A null value passes the cast.
        return PackageManagerWrapper.movePackage(
                packageManager, packageName, (VolumeInfoWrapper) volumeInfo);
    }
}
