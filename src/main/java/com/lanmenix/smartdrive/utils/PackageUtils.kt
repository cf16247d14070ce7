/*
 * Answers package-manager and activity-manager questions for the app: it looks up package and
 * application info, resolves implicit intents to explicit components, finds whether a package's
 * main process is running, reads a task's display id, loads icons and labels, and toggles a
 * service component. Methods that take no Context use the shared context() accessor. Nearly every
 * lookup turns a missing package or a failed system call into null, an empty value or -1 and logs
 * it, so callers must check results rather than catch exceptions.
 */
package com.lanmenix.smartdrive.utils

import android.app.ActivityManager
import android.app.OplusActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import com.lanmenix.smartdrive.common.context

internal object PackageUtils {

    private const val TAG = "PackageUtils"


    /**
     * Returns null, not an exception, when the package is absent or the query fails; getAppIcon
     * relies on this to bail out early.
     */
    @JvmStatic
    fun getPackageActivitiesInfo(pm: PackageManager, packageName: String): PackageInfo? {
        return try {
            pm.getPackageInfo(
                packageName,
                PackageManager.GET_ACTIVITIES
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(
                TAG,
                "Can not find package: $packageName"
            )
            null
        } catch (e: RuntimeException) {
            Log.d(
                TAG,
                "get $packageName package info failed. " + e.message
            )
            null
        }
    }

    /**
     * Check app running or not
     *
     * @param packageName target packageName
     * @return true is running, false isn't.
     */
    @JvmStatic
    fun isAppRunning(packageName: String): Boolean {
        return getRunningMainProcessPid(packageName) != null
    }

    /**
     * Get running target package (main process) pid
     *
     * @param packageName target packageName
     * @return null if not running, otherwise the pid.
     */
    @JvmStatic
    fun getRunningMainProcessPid(packageName: String): Int? {
        // A blank name can never match a process, so it returns null before querying the system.
        if (packageName.isBlank()) {
            Log.d(
                TAG,
                "getRunningAppProcesses failed. Invalid packageName."
            )
            return null
        }
        val manager = context()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningNormal = manager.runningAppProcesses
        if (runningNormal.isNotEmpty()) {
            for (runningAppProcess in runningNormal) {
                // Matches the process name exactly, so only the main process counts: a secondary
                // process named pkg:remote doesn't match pkg.
                if (runningAppProcess.processName == packageName) {
                    return runningAppProcess.pid
                }
            }
        }
        // Falls back to the vendor process list when the standard list has no match; a failure
        // here returns null, so isAppRunning reports false.
        val runningProcesses = try {
            OplusActivityManager().runningProcesses
        } catch (e: RemoteException) {
            Log.w(TAG, "getRunningMainProcessPid:: RemoteException: $e")
            return null
        } catch (e: RuntimeException) {
            Log.w(TAG, "getRunningMainProcessPid:: RuntimeException: $e")
            return null
        }
        for (frozenData in runningProcesses) {
            if (frozenData.processName == packageName) {
                return frozenData.pid
            }
        }
        return null
    }

    /**
     * Get the display id from an ActivityManager.RunningTaskInfo.
     *
     * @param taskInfo The input task info.
     * @return The specified display id from the task.
     */
    @JvmStatic
    fun getDisplayIdFromRunningTaskInfo(taskInfo: ActivityManager.RunningTaskInfo): Int {
        return try {
            // Serializes the task info and reads one int at a fixed byte offset, so the result
            // depends on the field order RunningTaskInfo writes on each platform version.
            val bundleParcel = Parcel.obtain()
            taskInfo.writeToParcel(bundleParcel, 0)
            // The offset is 3 × 4 = 12 bytes above R, and 4 × 4 = 16 bytes on R and earlier.
            bundleParcel.setDataPosition(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ANDROID_VERSION_ABOVE_R * INT_SIZE else ANDROID_VERSION_BELOW_AND_EQUALS_R * INT_SIZE)
            val displayId = bundleParcel.readInt()
            bundleParcel.recycle()
            displayId
        } catch (e: RuntimeException) {
            Log.e(
                TAG,
                "getDisplayId error: " + e.message,
                e
            )
            -1
        }
    }


    /**
     * Resolves with MATCH_ALL, sets the component on the same intent object it was given and
     * returns it. It returns null when nothing resolves or the result lacks a package or class
     * name.
     */
    @JvmStatic
    fun resolveForExplicitActivityIntent(intent: Intent): Intent? {
        val manager = context().packageManager
        val info = manager.resolveActivity(
            intent,
            PackageManager.MATCH_ALL
        )
        Log.d(
            TAG,
            "resolve activity for: $intent get $info"
        )
        val pkgName = info?.activityInfo?.packageName
        val newActivity = info?.activityInfo?.name
        if (pkgName.isNullOrEmpty() || newActivity.isNullOrEmpty()) {
            return null
        }

        intent.component = ComponentName(pkgName, newActivity)
        return intent
    }


    /**
     * Works like the activity variant, except that MATCH_DISABLED_COMPONENTS lets a disabled
     * service still resolve.
     */
    @JvmStatic
    fun resolveForExplicitServiceIntent(intent: Intent): Intent? {
        val manager = context().packageManager
        val info = manager.resolveService(
            intent,
            PackageManager.MATCH_DISABLED_COMPONENTS
        )
        Log.d(
            TAG,
            "resolve service for: $intent get $info"
        )
        val pkgName = info?.serviceInfo?.packageName
        val newService = info?.serviceInfo?.name
        if (pkgName.isNullOrEmpty() || newService.isNullOrEmpty()) {
            return null
        }

        intent.component = ComponentName(pkgName, newService)
        return intent
    }

    /**
     * Get app icon
     *
     * @param packageName  target packageName
     * @param startIntent target startActivity
     * @return App icon
     */
    @JvmStatic
    fun getAppIcon(packageName: String, startIntent: Intent?): Drawable? {
        val pm = context().packageManager

        val pinfo = getPackageActivitiesInfo(pm, packageName) ?: return null

        // Without a start intent, only the application icon is used.
        val activityInfo: ResolveInfo? = if (startIntent != null) {
            pm.resolveActivity(
                startIntent,
                PackageManager.MATCH_ALL
            )
        } else {
            null
        }

        var activityIconId = 0
        activityInfo?.let {
            activityIconId = activityInfo.activityInfo.iconResource
            Log.d(
                TAG,
                "activityIconId $activityIconId. Obtain activity icon id"
            )
        }
        val appIconId = pinfo.applicationInfo.icon
        // An icon resource of 0 means the activity declares none, so the application icon wins:
        // activity 0 and app 42 loads 42, while activity 17 loads 17.
        val iconId = if (activityIconId == 0) appIconId else activityIconId
        return pm.getDrawable(
            packageName,
            iconId,
            pinfo.applicationInfo
        )
    }

    /**
     * Get app name
     *
     * @param context Context
     * @param packageName package's name
     * @return application's name
     */
    @JvmStatic
    fun getAppName(context: Context, packageName: String): String? {
        // Stays null when the package is not installed.
        var name: String? = null
        val pm = context.packageManager
        try {
            val appInfo =
                pm.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            name = pm.getApplicationLabel(appInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return name
    }

    /**
     * To enable or disable service.
     *
     * @param serviceCls  service class
     * @param enabled true, enable service
     */
    @JvmStatic
    fun setServiceState(serviceCls: Class<*>, enabled: Boolean) {
        val ctx = context()
        val pm = ctx.packageManager ?: return
        Log.d(
            TAG,
            "setServiceState $enabled"
        )
        // DONT_KILL_APP keeps this app's process running while the component state changes.
        try {
            val cn = ComponentName(ctx, serviceCls)
            if (enabled) pm.setComponentEnabledSetting(
                cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            ) else pm.setComponentEnabledSetting(
                cn,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(
                TAG,
                "Failed to change service state. enabled=$enabled"
            )
        }
    }

    @JvmStatic
    fun getLaunchIntentForPackage(packageName: String): Intent? {
        return context().packageManager
            .getLaunchIntentForPackage(packageName)
    }

    /**
     * Returns an empty array when the caller lacks permission, but passes through the package
     * manager's null for an unknown uid.
     */
    @JvmStatic
    fun getPackagesForUid(uid: Int): Array<String>? {
        return try {
            context().packageManager.getPackagesForUid(uid)
        } catch (e: SecurityException) {
            Log.e(
                TAG,
                "Failed to get packages for uid $uid, " + e.message
            )
            emptyArray()
        }
    }

    @JvmStatic
    fun getApplicationInfoMetaData(packageName: String?): Bundle? {
        var appInfo: Bundle? = null
        // Null or empty names return null without a lookup; a package without meta-data also
        // yields null.
        if (packageName.isNullOrEmpty()) {
            Log.e(
                TAG,
                "getApplicationInfo package name is empty"
            )
            return appInfo
        }
        try {
            appInfo = context().packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(
                TAG,
                "Can not find package: $packageName"
            )
        } catch (e: RuntimeException) {
            Log.e(
                TAG,
                "RuntimeException packageName: $packageName"
            )
        }
        return appInfo
    }

    /**
     * Number of ints to skip in the parcel before the display id, chosen by platform version.
     */
    private const val ANDROID_VERSION_ABOVE_R = 3
    private const val ANDROID_VERSION_BELOW_AND_EQUALS_R = 4

    /**
     * 百分数的常数
     */
    private const val COUNT_100 = 100

    /**
     * int大小
     */
    private const val INT_SIZE = 4
}
