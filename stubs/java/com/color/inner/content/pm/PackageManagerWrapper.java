// Stand-in for the platform's com.color.inner.content.pm.PackageManagerWrapper: the hidden PackageManager calls,
// with plain observer classes in place of the binder observers, and the vendor ("UX") icon: the given icon, on a
// white rounded square when a background is asked for, cached per package until cleared.
package com.color.inner.content.pm;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.UserHandle;

import com.color.inner.os.storage.VolumeInfoWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageManagerWrapper {
    private static final Map<String, Drawable> sUxIconCache = new HashMap<>();

    public abstract static class IPackageDeleteObserverWrapper {
        public abstract void packageDeleted(String packageName, int returnCode);
    }

    public abstract static class IPackageDataObserverWrapper {
        public abstract void onRemoveCompleted(String packageName, boolean succeeded);
    }

    private static IPackageDeleteObserver deleteObserver(final IPackageDeleteObserverWrapper observer) {
        return observer == null ? null : new IPackageDeleteObserver.Stub() {
            @Override
            public void packageDeleted(String packageName, int returnCode) {
                observer.packageDeleted(packageName, returnCode);
            }
        };
    }

    private static IPackageDataObserver dataObserver(final IPackageDataObserverWrapper observer) {
        return observer == null ? null : new IPackageDataObserver.Stub() {
            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded) {
                observer.onRemoveCompleted(packageName, succeeded);
            }
        };
    }

    public static void grantRuntimePermission(PackageManager pm, String packageName, String permissionName,
            UserHandle user) {
        pm.grantRuntimePermission(packageName, permissionName, user);
    }

    public static void deletePackage(Context context, String packageName, IPackageDeleteObserverWrapper observer,
            int flags) {
        context.getPackageManager().deletePackage(packageName, deleteObserver(observer), flags);
    }

    public static void deletePackageAsUser(Context context, String packageName,
            IPackageDeleteObserverWrapper observer, int flags, int userId) {
        context.getPackageManager().deletePackageAsUser(packageName, deleteObserver(observer), flags, userId);
    }

    /** Installs an existing package for a user (the install flags are not passed on). */
    public static int installExistingPackageAsUser(String packageName, int userId, int installFlags)
            throws PackageManager.NameNotFoundException {
        return ActivityThread.currentApplication().getPackageManager()
                .installExistingPackageAsUser(packageName, userId);
    }

    public static void deleteApplicationCacheFiles(Context context, String packageName,
            IPackageDataObserverWrapper observer) {
        context.getPackageManager().deleteApplicationCacheFiles(packageName, dataObserver(observer));
    }

    public static void deleteApplicationCacheFilesAsUser(Context context, String packageName, int userId,
            IPackageDataObserverWrapper observer) {
        context.getPackageManager().deleteApplicationCacheFilesAsUser(packageName, userId, dataObserver(observer));
    }

    public static ComponentName getHomeActivities(PackageManager pm, List<ResolveInfo> outActivities) {
        return pm.getHomeActivities(outActivities);
    }

    public static void clearCachedIconForActivity(PackageManager pm, ComponentName activityName) {
        synchronized (sUxIconCache) {
            sUxIconCache.remove(activityName.getPackageName());
        }
    }

    public static Drawable getUxIconDrawable(PackageManager pm, Drawable defaultDrawable, boolean addBg) {
        if (defaultDrawable == null || !addBg) {
            return defaultDrawable;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(Math.max(1, defaultDrawable.getIntrinsicWidth()) / 4f);
        return new LayerDrawable(new Drawable[]{background, defaultDrawable});
    }

    public static Drawable getUxIconDrawable(PackageManager pm, String packageName, Drawable defaultDrawable,
            boolean addBg) {
        synchronized (sUxIconCache) {
            Drawable cached = sUxIconCache.get(packageName);
            if (cached == null) {
                cached = getUxIconDrawable(pm, defaultDrawable, addBg);
                if (cached != null) {
                    sUxIconCache.put(packageName, cached);
                }
            }
            return cached;
        }
    }

    public static int movePackage(PackageManager pm, String packageName, VolumeInfoWrapper volumeInfo) {
        return pm.movePackage(packageName, volumeInfo.getVolumeInfo());
    }
}
