package com.lanmenix.smartdrive.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import java.util.concurrent.ConcurrentHashMap

/**
 * Looks up installed apps that the car-app catalogue does not know: label, icon and a primary
 * category read from the app's declared category. Results are cached only while the receiver is
 * registered, and an install, update or removal then drops that package's entry.
 */
object CarModeAppManager {
    private const val TAG = "CarModeAppManager"

    private val appInfoCache = ConcurrentHashMap<String, CarModeAppInfo>()

    private var registered = false

    private val packageChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val packageName = intent?.data?.schemeSpecificPart ?: return
            Log.d(TAG, "${intent.action}: $packageName")
            appInfoCache.remove(packageName)
        }
    }

    /**
     * Null when the package is not installed.
     */
    fun getAppInfo(packageName: String): CarModeAppInfo? {
        appInfoCache[packageName]?.let { return it }
        val pm = context().packageManager
        val applicationInfo = try {
            pm.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(TAG, "getAppInfo: $packageName not installed")
            return null
        }
        val appInfo = CarModeAppInfo(
            packageName = packageName,
            name = pm.getApplicationLabel(applicationInfo).toString(),
            primaryCategory = getPrimaryCategory(applicationInfo),
            iconDrawable = pm.getApplicationIcon(applicationInfo),
        )
        if (registered) {
            appInfoCache[packageName] = appInfo
        }
        return appInfo
    }

    private fun getPrimaryCategory(applicationInfo: ApplicationInfo): AppPrimaryCategory {
        return when (applicationInfo.category) {
            ApplicationInfo.CATEGORY_AUDIO, ApplicationInfo.CATEGORY_VIDEO -> AppPrimaryCategory.MEDIA
            ApplicationInfo.CATEGORY_MAPS -> AppPrimaryCategory.MAP
            else -> AppPrimaryCategory.OTHER
        }
    }

    /**
     * A second call while registered does nothing.
     */
    fun registerReceiver() {
        if (registered) {
            return
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
        context().registerReceiver(packageChangedReceiver, filter)
        registered = true
    }

    /**
     * Clears the cache too, since changes are no longer seen.
     */
    fun unregisterReceiver() {
        if (!registered) {
            return
        }
        context().unregisterReceiver(packageChangedReceiver)
        registered = false
        appInfoCache.clear()
    }
}
