/*
 * Routes launcher page commands through a replaceable delegate. The singleton forwards nearly
 * every call to controller, which starts as CarModeLauncherControllerImpl and can be reassigned or
 * set to null at runtime. When controller is null, Boolean calls return false and the other calls
 * do nothing. Only showDefaultMediaPage skips the delegate and starts an activity itself with an
 * explicit Intent.
 */
package com.lanmenix.smartdrive.media.internal

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.data.MediaDialogData
import com.lanmenix.smartdrive.media.impl.CarModeLauncherControllerImpl
import com.lanmenix.smartdrive.utils.IntentUtils

object LauncherController : ILauncherController {
    /**
     * Public and mutable: reassigning it redirects every later call, and setting it to null turns
     * every forwarded call into a no-op.
     */
    var controller: ILauncherController? = CarModeLauncherControllerImpl()

    /**
     * Returns the delegate's answer, or false when there is no delegate; after controller = null
     * this yields false and shows nothing.
     */
    override fun showCardHomePage() = controller?.showCardHomePage() ?: false

    override fun showAppListPage() = controller?.showAppListPage() ?: false

    override fun showMapPage() = controller?.showMapPage() ?: false

    override fun showMediaPage() = controller?.showMediaPage() ?: false

    override fun showOtherPage() = controller?.showOtherPage() ?: false

    override fun showVoiceAssistantPage() = controller?.showVoiceAssistantPage() ?: false

    override fun showNotInstallAppPage(category: AppPrimaryCategory) {
        controller?.showNotInstallAppPage(category)
    }

    override fun showAppStorePage() {
        controller?.showAppStorePage()
    }

    override fun showExperimentalAppPage() {
        controller?.showExperimentalAppPage()
    }

    override fun showNavMenuPage() {
        controller?.showNavMenuPage()
    }

    override fun backToCarHome() {
        controller?.backToCarHome()
    }

    override fun showAppPage(appInfo: OCarAppInfo) {
        controller?.showAppPage(appInfo)
    }

    override fun showVolumePage() {
        controller?.showVolumePage()
    }

    override fun dismissFullScreenPopPage() {
        controller?.dismissFullScreenPopPage()
    }

    override fun showMediaCustomDialog(
        packageName: String,
        serviceName: String,
        data: MediaDialogData
    ) {
        controller?.showMediaCustomDialog(packageName, serviceName, data)
    }

    override fun dismissVolumePage() {
        controller?.dismissVolumePage()
    }

    override fun dismissAppStorePage() {
        controller?.dismissAppStorePage()
    }

    override fun dismissExperimentalAppPage() {
        controller?.dismissExperimentalAppPage()
    }

    override fun dismissDownloadPage() {
        controller?.dismissDownloadPage()
    }

    override fun dismissNavMenuPage() {
        controller?.dismissNavMenuPage()
    }

    override fun moveInCallUIInForeground() {
        controller?.moveInCallUIInForeground()
    }

    override fun moveInCallUIInBackground() {
        controller?.moveInCallUIInBackground()
    }

    override fun openAppWithDeepLinkOrAction(appInfo: OCarAppInfo, deepLink: Uri?, action: String) {
        controller?.openAppWithDeepLinkOrAction(appInfo, deepLink, action)
    }

    override fun showDownloadPage(packageName: String) {
        controller?.showDownloadPage(packageName)
    }

    override fun showSettingsPage() {
        controller?.showSettingsPage()
    }

    /**
     * Same fallback as the show methods: a null controller reports false, meaning the assistant
     * was not quit.
     */
    override fun quitVoiceAssistant(): Boolean {
        return controller?.quitVoiceAssistant() ?: false
    }

    /**
     * Works even when controller is null, because it never consults the delegate.
     */
    override fun showDefaultMediaPage() {
        Log.d("showDefaultMediaPage", "showDefaultMediaPage")
        val intent = Intent()
        // Names the target activity by class name within the package of context(), so the start
        // does not depend on that class being linked here.
        intent.component = ComponentName(context(), "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity")
        // The page to show travels as an extra value under a fixed key, not as the Intent action.
        intent.putExtra(
            "KEY_NEW_INTENT_ACTION",
            "NEW_INTENT_ACTION_SHOW_DEFAULT_MEDIA_APP_PAGE"
        )
        // NEW_TASK lets the start succeed when context() is not an Activity, and NEW_DOCUMENT asks
        // the system to open the activity as a document-style task.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        IntentUtils.startActivitySafely(context(), intent, null)
    }
}
