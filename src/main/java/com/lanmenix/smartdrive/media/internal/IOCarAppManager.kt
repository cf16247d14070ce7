package com.lanmenix.smartdrive.media.internal

import android.content.ComponentName
import android.content.Intent
import com.lanmenix.smartdrive.media.RunningMode
import java.util.function.Predicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A runningMode default of RunningMode.getMode() is evaluated at each call, so it reflects the
 * mode at call time, not at construction. Methods that take an explicit runningMode return a Flow
 * or suspend. Their no-arg property forms hold a StateFlow or a plain list, and may add
 * RunningMode.ANDROID_AUTO to the current mode per the docs above. Keep both forms in step
 * when changing filtering rules.
 */
interface IOCarAppManager : IAppDataManager {

    /**
     * 获取应用名称
     */
    @Throws(InterruptedException::class)
    fun getAppName(appInfo: OCarAppInfo): String

    /**
     * 应用是否已安装
     */
    fun isInstalledApp(packageName: String, runningMode: Int = RunningMode.getMode()): Boolean

    /**
     * 是否是车联轻享版/车联轻量版
     */
    fun isExperimentalApp(packageName: String, runningMode: Int = RunningMode.getMode()): Boolean

    /**
     * 是否为车联娱乐版APP
     */
    fun isEntertainmentApp(packageName: String, runningMode: Int = RunningMode.getMode()): Boolean

    /**
     * 获取已安装的应用信息列表
     */
    val installedApps: List<OCarAppInfo>

    /**
     * 获取已安装的应用信息列表Flow
     */
    val installedAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 获取主屏已展示应用信息列表Flow
     */
    fun getAddedInstalledAppsFlow(runningMode: Int, forceRefresh: Boolean = false): Flow<List<OCarAppInfo>>

    /**
     * 获取主屏已展示应用信息列表Flow
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val addedInstalledAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 挂载当前已添加的所有app的数据源，已添加app的定义：在主屏可见
     * 数据返回为：List<OCarAppInfo>
     */
    suspend fun getAddedInstalledApps(runningMode: Int): List<OCarAppInfo>

    /**
     * 获取当前已添加的所有app
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val addedInstalledApps: List<OCarAppInfo>

    /**
     * 获取待添加的app的数据源
     * 数据返回为：List<OCarAppInfo>
     */
    fun getToBeAddedInstalledAppsFlow(runningMode: Int, forceRefresh: Boolean = false): Flow<List<OCarAppInfo>>

    /**
     * 获取待添加的app
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val toBeAddedInstalledAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 添加app到主屏
     */
    fun addApp(id: String, runningMode: Int = RunningMode.getMode())

    /**
     * 将app从主屏移除
     */
    fun removeApp(id: String, runningMode: Int = RunningMode.getMode())

    /**
     * 更新app在主屏展示的顺序
     */
    fun updateInstalledAppsOrder(sortedInstalledApps: List<OCarAppInfo>)

    /**
     * 获取展示在车联可更名的已安装的应用信息列表Flow（包含重复展示的车联内置应用）
     */
    fun getDisplayableInstalledAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>>

    /**
     * 获取展示在车联可更名的已安装的应用信息列表Flow（包含重复展示的车联内置应用）
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val displayableInstalledAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 获取展示在车联可更名的已安装的应用信息列表List（包含重复展示的车联内置应用）
     */
    suspend fun getDisplayableInstalledApps(runningMode: Int): List<OCarAppInfo>

    /**
     * 获取展示在车联可更名的已安装的应用信息列表List（包含重复展示的车联内置应用）
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val displayableInstalledApps: List<OCarAppInfo>

    /**
     * 获取已安装并且可见的应用信息排序后的列表Flow
     */
    fun getDisplayableInstalledSortableAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>>

    /**
     * 获取已安装并且可见的应用信息排序后的列表Flow
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val displayableInstalledSortableAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 获取已安装并且可见的应用信息排序后的列表List
     */
    suspend fun getDisplayableInstalledSortableApps(runningMode: Int): List<OCarAppInfo>

    /**
     * 获取已安装并且可见的应用信息排序后的列表List
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val displayableInstalledSortableApps: List<OCarAppInfo>

    /**
     * 获取不支持双开卡片的应用信息列表
     */
    val unsupportedDoubleOpenAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 获取不支持双开卡片的应用信息列表
     */
    val unsupportedDoubleOpenApps: List<OCarAppInfo>

    /**
     * 获取支持双开卡片的应用信息列表
     */
    val supportedDoubleOpenAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 获取支持双开卡片的应用信息列表
     */
    val supportedDoubleOpenApps: List<OCarAppInfo>

    /**
     * 获取可添加应用信息列表Flow
     */
    fun getInstallableAppsFlow(runningMode: Int, forceRefresh: Boolean = false): Flow<List<OCarAppInfo>>

    /**
     * 获取可添加应用信息列表Flow
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val installableAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 获取可添加应用信息列表List（包含可重复添加的车联内置预装应用）
     */
    suspend fun getInstallableApps(runningMode: Int): List<OCarAppInfo>

    /**
     * 获取可添加应用信息列表List（包含可重复添加的车联内置预装应用）
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val installableApps: List<OCarAppInfo>

    /**
     * 获取可安装的体验版应用信息列表Flow
     */
    fun getInstallableExperimentalAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>>

    /**
     * 获取可安装的体验版应用信息列表Flow
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val installableExperimentalAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * 获取可安装的体验版应用信息列表List
     */
    suspend fun getInstallableExperimentalApps(runningMode: Int): List<OCarAppInfo>

    /**
     * 获取可安装的体验版应用信息列表List
     * 如果提供的 runningMode 不包含 RunningMode.ANDROID_AUTO
     * 则根据 RunningMode.getMode() 和动态配置判断是否需要添加 RunningMode.ANDROID_AUTO
     */
    val installableExperimentalApps: List<OCarAppInfo>

    /**
     * Unlike the experimental app list, this has no runningMode overload or plain-list form.
     */
    val installableRecommendAppsFlow: StateFlow<List<OCarAppInfo>>

    /**
     * Nullable, so callers must handle the case where no contacts app is found.
     */
    val contactsApp: OCarAppInfo?

    /**
     * Nullable, so callers must handle the case where no voice assistant app is installed.
     */
    val voiceAssistantApp: OCarAppInfo?

    /**
     * Reading returns the flag last stored through the setter.
     */
    var hasExperimentalTipShown: Boolean

    /**
     * 是否为内置应用
     *
     */
    fun isInternalApp(appInfo: OCarAppInfo): Boolean

    /**
     * 强制刷新AppList
     *
     */
    fun forceRefreshAppList()

    /**
     * 取消刷新AppList，取消后，不能再进行刷新操作
     *
     */
    fun cancelRefreshAppList()

    /**
     * 设置是否拦截认证应用列表更新
     *
     * @param intercept true 表示拦截更新，false 表示不拦截
     */
    fun setInterceptCertifiedAppListUpdate(intercept: Boolean)

    /**
     * 获取指定应用的应用信息
     *
     */
    fun getAppInfo(carAppId: String, runningMode: Int = RunningMode.getMode()): OCarAppInfo?

    fun getAppInfo(packageName: String, entry: ComponentName?, runningMode: Int = RunningMode.getMode()): OCarAppInfo?

    fun getAppInfo(identifierCode: Int, runningMode: Int = RunningMode.getMode()): OCarAppInfo?

    fun getAppInfo(filter: Predicate<in OCarAppInfo>): OCarAppInfo?

    /**
     * 获取指定应用的认证应用信息
     *
     */
    fun getCertifiedAppInfo(carAppId: String, runningMode: Int = RunningMode.getMode()): OCarAppInfo?

    fun getCertifiedAppInfo(
        packageName: String,
        entry: ComponentName?,
        runningMode: Int = RunningMode.getMode()
    ): OCarAppInfo?

    /**
     * 获取最近使用的应用信息
     * 注意：在车辆未通电，或者获取Car信息失败的情况下，会返回null
     *
     */
    fun getRecentApp(category: AppPrimaryCategory): OCarAppInfo?

    val recentApp: OCarAppInfo?

    /**
     * 获取最近使用的应用信息StateFlow
     *
     */
    fun getRecentAppFlow(category: AppPrimaryCategory): StateFlow<String?>

    /**
     * Unlike the per-category flow, whose value may be null, this flow holds a non-null String.
     */
    val recentAppFlow: StateFlow<String>

    /**
     * The Boolean result tells callers whether the recent app was recorded.
     */
    fun setRecentApp(appInfo: OCarAppInfo): Boolean

    /**
     * 获取本地应用图标
     *
     */
    fun getLocalAppIcon(packageName: String?): Int?

    /**
     * 在智能体验版下，更新本地应用体验的列表
     *
     */
    fun updateLocalExperimentAppsOrder(localAppsOrder: List<OCarAppInfo>)

    /**
     * Suspends and may return null, so callers must handle the case where no install intent exists
     * for the package.
     */
    suspend fun createInstallIntent(packageName: String): Intent?
}
