/*
 * Implements ILauncherController for car mode by sending explicit intents to one full-screen
 * driver-mode activity. An extra named KEY_NEW_INTENT_ACTION tells that activity which page to
 * show, and KEY_NEW_INTENT_EXTRA carries a package name when a page needs one. Each page method
 * builds a fresh intent with the same task flags and hands it to IntentUtils.startActivitySafely
 * with context(). The voice assistant is reached differently, through a foreground service start
 * aimed at the speech assistant package that OCarAppManager reports. No state is kept between
 * calls.
 */
package com.lanmenix.smartdrive.media.impl

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.media.OCarAppManager
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.ILauncherController
import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import com.lanmenix.smartdrive.utils.IntentUtils

class CarModeLauncherControllerImpl: ILauncherController {
    companion object {
        private const val TAG = "CarModeLauncherControllerImpl"
        /**
         * The speech intent uses this action, and the service class below is combined with the
         * voice assistant's package to make its component.
         */
        private const val SPEECH_ASSIST_INTENT = "heytap.intent.action.ACTIVATE_SPEECH_ASSIST"
        private const val SPEECH_ASSIST_SERVICE = "com.heytap.speechassist.core.SpeechService"
        /**
         * Extra keys read by the speech service: the calling package name and a start-type value.
         */
        private const val CALLER_PACKAGE = "caller_package"
        private const val START_TYPE = "start_type"
    }

    /**
     * Returns nothing, so callers cannot learn whether the start succeeded. The package name goes
     * in KEY_NEW_INTENT_EXTRA so the activity can pick the matching app page.
     */
    override fun showAppPage(appInfo: OCarAppInfo) {
        Log.d(TAG, "showAppPage: ${appInfo.packageName}")
        val intent = Intent()
        intent.component = ComponentName(
            context(),
            "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity"
        )
        intent.putExtra("KEY_NEW_INTENT_ACTION", "NEW_INTENT_ACTION_SHOW_APP_PAGE_BY_PACKAGE")
        intent.putExtra("KEY_NEW_INTENT_EXTRA", appInfo.packageName)
        // NEW_TASK is required whenever context() is not an Activity. The same three flags are set
        // in every page method here, so the activity is handled alike however it is reached.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        IntentUtils.startActivitySafely(context(), intent, null)
    }

    /**
     * Reports true as soon as the start is requested; the outcome of startActivitySafely is not
     * consulted.
     */
    override fun showCardHomePage(): Boolean {
        Log.d(TAG, "showCardHomePage")
        val intent = Intent()
        intent.component = ComponentName(
            context(),
            "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity"
        )
        intent.putExtra("KEY_NEW_INTENT_ACTION", "NEW_INTENT_ACTION_SHOW_HOME_PAGE")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        IntentUtils.startActivitySafely(context(), intent, null)
        return true
    }

    /**
     * Same shape as showCardHomePage with the app-list action, also returning true
     * unconditionally.
     */
    override fun showAppListPage(): Boolean {
        Log.d(TAG, "showAppListPage")
        val intent = Intent()
        intent.component = ComponentName(
            context(),
            "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity"
        )
        intent.putExtra("KEY_NEW_INTENT_ACTION", "NEW_INTENT_ACTION_SHOW_APP_LIST_PAGE")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        IntentUtils.startActivitySafely(context(), intent, null)
        return true
    }

    /**
     * Same intent pattern with the navigation-menu action, but no result is returned.
     */
    override fun showNavMenuPage() {
        Log.d(TAG, "showNavMenuPage")
        val intent = Intent()
        intent.component = ComponentName(
            context(),
            "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity"
        )
        intent.putExtra("KEY_NEW_INTENT_ACTION", "NEW_INTENT_ACTION_SHOW_NAVI_MENU_PAGE")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        IntentUtils.startActivitySafely(context(), intent, null)
    }

    /**
     * When OCarAppManager has no voice assistant app, the component stays null and the intent is
     * sent by action alone. The platform rejects such an implicit service intent with an
     * exception, which the catch below logs and turns into false.
     */
    override fun showVoiceAssistantPage(): Boolean {
        Log.d(TAG, "showCarModeVoiceAssistantPage")
        return try {
            val voiceAssistantApp = OCarAppManager.voiceAssistantApp
            val componentName = voiceAssistantApp?.packageName?.let {
                ComponentName(it, SPEECH_ASSIST_SERVICE)
            }
            val intent = Intent(SPEECH_ASSIST_INTENT)
            intent.component = componentName
            intent.putExtra(CALLER_PACKAGE, "com.lanmenix.smartdrive")
            // The start type is 6 shifted left by 16 bits, which is 393216, and it is passed
            // through as is.
            intent.putExtra(START_TYPE, (6 shl 16))
            // ContextCompat uses the foreground-service start on Android O and later and a plain
            // service start on earlier versions.
            ContextCompat.startForegroundService(context(), intent)
            true
        } catch (e: Exception) {
            Log.w(TAG, "Failed to start speech assist service: $e")
            false
        }
    }

    override fun showMapPage(): Boolean {
        TODO("Not yet implemented")
    }

    override fun showMediaPage(): Boolean {
        TODO("Not yet implemented")
    }

    override fun showOtherPage(): Boolean {
        TODO("Not yet implemented")
    }

    override fun showNotInstallAppPage(category: AppPrimaryCategory) {
        TODO("Not yet implemented")
    }

    override fun showAppStorePage() {
        TODO("Not yet implemented")
    }

    override fun showExperimentalAppPage() {
        TODO("Not yet implemented")
    }

    override fun showDownloadPage(packageName: String) {
        TODO("Not yet implemented")
    }

    override fun backToCarHome() {
        TODO("Not yet implemented")
    }

    /**
     * Same intent shape as the other page methods, with the default-media action and no package
     * extra.
     */
    override fun showDefaultMediaPage() {
        Log.d(TAG, "showDefaultMediaPage")
        val intent = Intent()
        intent.component = ComponentName(
            context(),
            "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity"
        )
        intent.putExtra("KEY_NEW_INTENT_ACTION", "NEW_INTENT_ACTION_SHOW_DEFAULT_MEDIA_APP_PAGE")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        IntentUtils.startActivitySafely(context(), intent, null)
    }
}
