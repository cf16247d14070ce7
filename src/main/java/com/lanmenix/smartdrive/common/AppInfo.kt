/*
 * Lazy singleton that reads this app's package name, version name and version code from the
 * package manager once and serves them through AppInfoSupplier; the OS version is a fixed string.
 */
package com.lanmenix.smartdrive.common

import android.content.Context
import com.lanmenix.smartdrive.media.bean.AppInfoSupplier

class AppInfo private constructor(val context: Context) : AppInfoSupplier {
    private var appVersionCode: Long
    private lateinit var appVersion: String
    private lateinit var appName: String
    private lateinit var colorOSVersion: String

    override fun getAppVersionCode(): Long = appVersionCode
    override fun getAppVersion(): String = appVersion
    override fun getAppName(): String = appName
    override fun getColorOSVersion(): String = colorOSVersion

    companion object {
        /**
         * Built on the first get() call with the context from context(), so that context must be
         * ready by then.
         */
        private val instance: AppInfo by lazy { AppInfo(context()) }

        fun get(): AppInfo = instance
    }

    init {
        appVersionCode = 14000040L
        appName = context.packageName
        appVersion = context.packageManager.getPackageInfo(appName, 0).versionName
        appVersionCode = context.packageManager
            .getPackageInfo(appName, 0).longVersionCode
        colorOSVersion = "14.0.0"

    }
}
