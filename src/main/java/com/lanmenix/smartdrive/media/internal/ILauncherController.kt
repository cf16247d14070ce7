package com.lanmenix.smartdrive.media.internal

import android.net.Uri
import com.lanmenix.smartdrive.data.MediaDialogData

/**
 * Show methods that return Boolean report whether the page was shown. The others give callers no
 * result.
 */
interface ILauncherController {
    fun backToCarHome()

    /**
     * 显示车载应用列表页面
     * @return 是否展示成功
     */
    fun showAppListPage(): Boolean

    /**
     * 显示车载地图页面
     * @return 是否展示成功
     */
    fun showMapPage(): Boolean

    /**
     * 显示车载媒体页面
     * @return 是否展示成功
     */
    fun showMediaPage(): Boolean

    /**
     * 显示车载卡片页
     * @return 是否展示成功
     */
    fun showCardHomePage(): Boolean

    /**
     * 显示车载语音助手页
     * @return 是否展示成功
     */
    fun showVoiceAssistantPage(): Boolean

    /**
     * 显示车载其它页面
     * @return 是否展示成功
     */
    fun showOtherPage(): Boolean

    /**
     * 显示应用商店首页
     */
    fun showAppStorePage()

    /**
     * 显示应用下载页
     */
    fun showDownloadPage(packageName: String)

    /**
     * 显示体验版首页
     */
    fun showExperimentalAppPage()

    /**
     * 显示南导主菜单页
     */
    fun showNavMenuPage()

    /**
     * 显示应用详情页
     */
    fun showAppPage(appInfo: OCarAppInfo) {
    }

    /**
     * 未安装APP页
     *
     * @param category 应用分类
     */
    fun showNotInstallAppPage(category: AppPrimaryCategory)

    /**
     * 打开APP，使用深度链接或操作
     *
     * @param appInfo App信息
     * @param deepLink 深度链接
     * @param action 操作
     */
    fun openAppWithDeepLinkOrAction(appInfo: OCarAppInfo, deepLink: Uri? = null, action: String = "") {}

    /**
     * Returns false by default, so nothing counts as quit unless an implementer overrides this.
     */
    fun quitVoiceAssistant(): Boolean {
        return false
    }

    /**
     * show媒体音量条
     *
     */
    fun showVolumePage() {}

    /**
     * dismiss媒体音量条
     *
     */
    fun dismissVolumePage() {}

    /**
     * show媒体丰富弹窗条
     *
     */
    fun showMediaCustomDialog(packageName: String, serviceName: String, data: MediaDialogData) {}

    /**
     * show设置页面
     *
     */
    fun showSettingsPage() {}

    /**
     * This and the dismiss and in-call methods below are no-ops by default. A controller without
     * these pages can leave them alone.
     */
    fun showDefaultMediaPage() {}

    fun dismissExperimentalAppPage() {}

    fun dismissAppStorePage() {}

    fun dismissDownloadPage() {}

    fun dismissNavMenuPage() {}


    fun dismissFullScreenPopPage() {}

    fun moveInCallUIInForeground() {}

    fun moveInCallUIInBackground() {}
}
