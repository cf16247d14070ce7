/*
 * Implements AppAbility by sending each request either to LauncherController pages or to apps
 * looked up through OCarAppManager. The choice depends on the RunningMode read at call time. In
 * cast mode, the map, media, voice-assistant quit, app store and experimental pages go straight to
 * the launcher. Outside cast mode, map and media fall back to the most recently used app of that
 * category, or to the not-installed page when there is none. A deep-link launch by package name
 * first resolves the name to an OCarAppInfo, and the class keeps no state of its own between
 * calls.
 */
package com.lanmenix.smartdrive.media.impl

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.lanmenix.smartdrive.media.OCarAppManager
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.media.ablity.AppAbility
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.LauncherController
import com.lanmenix.smartdrive.media.internal.OCarAppInfo

class AppAbilityImpl : AppAbility {
    companion object {
        private const val TAG = "AppAbilityImpl"
    }

    override suspend fun launchApp(packageName: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun launchApp(packageName: String, intent: Intent): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun launchApp(appInfo: OCarAppInfo): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * A package name that OCarAppManager cannot resolve returns false before any launch is
     * attempted; only a resolved OCarAppInfo reaches the overload below.
     */
    override suspend fun launchAppWithDeepLink(deepLinkUri: Uri, packageName: String): Boolean {
        val carAppInfo = getCarAppInfoByPackageName(packageName)
        if (carAppInfo == null) {
            Log.d(
                TAG,
                "launch app $packageName with dp failed since it is not valid ocar app"
            )
            return false
        }
        return launchAppWithDeepLink(deepLinkUri, carAppInfo)
    }

    override suspend fun launchAppWithDeepLink(deepLinkUri: Uri, appInfo: OCarAppInfo): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Null when OCarAppManager has no recent MEDIA app; showMediaApp relies on that null to decide
     * on the not-installed page.
     */
    override fun getRecentMediaApp(): OCarAppInfo? {
        return getRecentAppInternal(AppPrimaryCategory.MEDIA)
    }

    override fun getRecentMapApp(): OCarAppInfo? {
        return getRecentAppInternal(AppPrimaryCategory.MAP)
    }

    override fun getTopApp(): OCarAppInfo? {
        TODO("Not yet implemented")
    }

    /**
     * Works in every running mode; the result is whatever the launcher controller reports.
     */
    override suspend fun launchVoiceAssistant(): Boolean {
        return LauncherController.showVoiceAssistantPage()
    }

    /**
     * Only cast mode can quit, and displayId is not used. Any other mode logs the current mode
     * value and returns false without calling the launcher.
     */
    override suspend fun quitVoiceAssistant(displayId: Int?): Boolean {
        return if (RunningMode.isCastMode()) {
            LauncherController.quitVoiceAssistant()
        } else {
            Log.e(
                TAG,
                "quit voice assistant failed since running mode is ${RunningMode.runningMode.value}"
            )
            false
        }
    }

    override suspend fun launchContacts(): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun dial(phoneNumber: String?): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun showContacts(): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun showCallLogs(): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun showInCallUI(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * In cast mode the launcher's map page gives the result. Otherwise the most recent MAP app is
     * launched. When there is none, the not-installed page is shown and false is still returned,
     * because no map app was opened.
     */
    override suspend fun showMapApp(): Boolean {
        return if (RunningMode.isCastMode()) {
            LauncherController.showMapPage()
        } else {
            val recentApp = getRecentMapApp()
            return if (recentApp == null) {
                showNotInstallPage(AppPrimaryCategory.MAP)
                false
            } else {
                launchApp(recentApp)
            }
        }
    }

    /**
     * Same routing as showMediaApp's map counterpart, using the MEDIA category: launcher media
     * page in cast mode, otherwise the recent media app or the not-installed page with a false
     * result.
     */
    override suspend fun showMediaApp(): Boolean {
        return if (RunningMode.isCastMode()) {
            LauncherController.showMediaPage()
        } else {
            val recentApp = getRecentMediaApp()
            return if (recentApp == null) {
                showNotInstallPage(AppPrimaryCategory.MEDIA)
                false
            } else {
                launchApp(recentApp)
            }
        }
    }

    override suspend fun showNotInstallPage(category: AppPrimaryCategory) {
        TODO("Not yet implemented")
    }

    /**
     * Cast and drive modes both open the same launcher store page and report true without checking
     * its outcome; every other mode returns false.
     */
    override suspend fun showAppStore(): Boolean {
        if (RunningMode.isCastMode()) {
            LauncherController.showAppStorePage()
            return true
        }
        if (RunningMode.isDriveMode()) {
            LauncherController.showAppStorePage()
            return true
        }
        return false
    }

    /**
     * Unlike showAppStore, only cast mode opens this page, so drive mode returns false.
     */
    override suspend fun showExperimentalApps(): Boolean {
        if (RunningMode.isCastMode()) {
            LauncherController.showExperimentalAppPage()
            return true
        }
        return false
    }

    override suspend fun openAppWithAction(
        packageName: String,
        action: String,
        data: Uri?
    ): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun openAppWithAction(
        appInfo: OCarAppInfo,
        action: String,
        data: Uri?
    ): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun showPopMessage(
        title: String,
        content: String,
        autoDismissed: Boolean,
        tvBtnNegative: String,
        tvBtnPositive: String,
        action: String?
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Shared lookup for both recent-app getters, so they differ only in the category they pass.
     */
    private fun getRecentAppInternal(appCategory: AppPrimaryCategory): OCarAppInfo? {
        return OCarAppManager.getRecentApp(appCategory)
    }

    /**
     * A null package name yields null without calling OCarAppManager; the second argument to
     * getAppInfo is always null here.
     */
    private fun getCarAppInfoByPackageName(packageName: String?): OCarAppInfo? {
        return packageName?.let {
            OCarAppManager.getAppInfo(it, null)
        }
    }
}
