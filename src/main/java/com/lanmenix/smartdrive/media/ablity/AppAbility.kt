package com.lanmenix.smartdrive.media.ablity

import android.content.Intent
import android.net.Uri
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.OCarAppInfo

/**
 * APP快显场景，完成快显APP、系统能力
 */
interface AppAbility : IAbility {
    /**
     * 探寻到了当前应用，并显示到当前屏幕上
     * @param appInfo OCarAppInfo
     * @return Boolean
     */
    @Deprecated("计划移除使用appInfo作为参数启动应用的接口")
    suspend fun launchApp(appInfo: OCarAppInfo): Boolean

    /**
     * 探寻当前应用，并显示到当前屏幕上
     * @param packageName String
     * @return Boolean
     */
    suspend fun launchApp(packageName: String): Boolean

    /**
     * 使用指定的Intent启动应用
     * @param packageName String
     * @param intent Intent
     * @return Boolean
     */
    fun launchApp(packageName: String, intent: Intent): Boolean

    /**
     * 通过deeplink启动应用
     * @param deepLinkUri Uri
     * @param appInfo OCarAppInfo
     * @return Boolean
     */
    suspend fun launchAppWithDeepLink(deepLinkUri: Uri, appInfo: OCarAppInfo): Boolean

    /**
     * 通过deeplink启动应用
     * @param deepLinkUri Uri
     * @param packageName String
     * @return Boolean
     */
    suspend fun launchAppWithDeepLink(deepLinkUri: Uri, packageName: String): Boolean

    /**
     * 显示地图应用
     * @return Boolean 是否启动成功
     */
    suspend fun showMapApp(): Boolean

    /**
     * 显示媒体应用
     * @return Boolean 是否启动成功
     */
    suspend fun showMediaApp(): Boolean

    /**
     * Suspends, so callers need a coroutine; the result reports whether the contacts screen was
     * shown.
     */
    suspend fun showContacts(): Boolean//显示联系人

    /**
     * 显示通话记录
     * @return Boolean true 表示显示App成功；false表示显示失败
     */
    suspend fun showCallLogs(): Boolean

    /**
     * 显示拨号界面
     * @return Boolean true 表示显示界面成功；false表示显示失败
     */
    suspend fun dial(phoneNumber: String? = null): Boolean //拨打电话

    /**
     * 显示正在接打电话状态界面
     * @return Boolean true 现实界面成功；false表示显示界面失败
     */
    suspend fun showInCallUI(): Boolean

    /**
     * 显示车机应用商店
     * @return Boolean true 表示显示成功；false表示显示失败
     */
    suspend fun showAppStore(): Boolean

    /**
     * 启动打开本地应用的指定页面
     * @param packageName String
     * @param action String
     * @param data Uri?
     * @return Boolean true 表示显示成功；false表示显示失败
     */
    suspend fun openAppWithAction(packageName: String, action: String, data: Uri? = null):Boolean

    /**
     * 启动打开本地应用的指定页面
     * @param appInfo OCarAppInfo
     * @param action String
     * @param data Uri?
     * @return Boolean true 表示显示成功；false表示显示失败
     */
    suspend fun openAppWithAction(appInfo: OCarAppInfo, action: String, data: Uri? = null):Boolean

    /**
     * 显示未安装App指定页面
     * @param category AppPrimaryCategory
     */
    suspend fun showNotInstallPage(category: AppPrimaryCategory)

    /**
     * 独屏--显示弹窗内容
     * @param title String 标题
     * @param content String 内容
     * @param autoDismissed Boolean 是否自动消失
     * @param tvBtnNegative String 取消键的文案
     * @param tvBtnPositive String 确定键的文案
     * @param action String?
     */
    suspend fun showPopMessage(
        title: String,
        content: String,
        autoDismissed: Boolean = false,
        tvBtnNegative: String = "",
        tvBtnPositive: String = "",
        action: String? = null
    ):Boolean

    /**
     * 打开语音助手
     * @return Boolean true 表示显示成功；false表示显示失败
     */
    suspend fun launchVoiceAssistant(): Boolean

    /**
     * 退出语音助手
     */
    suspend fun quitVoiceAssistant(displayId: Int?):Boolean

    /**
     * Kept apart from showContacts; like it, this suspends and reports success as a Boolean, and
     * it takes no display id, unlike quitVoiceAssistant.
     */
    suspend fun launchContacts():Boolean//独屏启动车机联系人

    /**
     * 获取当前最顶层应用的应用信息
     * @return OCarAppInfo?
     */
    fun getTopApp(): OCarAppInfo?

    /**
     * 获取最近一次显示的媒体应用
     * @return OCarAppInfo?
     */
    fun getRecentMediaApp(): OCarAppInfo?

    /**
     * 获取最近一次显示的地图应用
     * @return OCarAppInfo?
     */
    fun getRecentMapApp(): OCarAppInfo?

    /**
     * 是否展示或启用力荐应用
     */
    suspend fun showExperimentalApps(): Boolean
}
