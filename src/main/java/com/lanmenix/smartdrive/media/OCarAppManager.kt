/*
 * Forwards every IOCarAppManager call to a delegate installed with setManager, and answers with a
 * neutral value (empty list, false, null or an empty string) while none is set. Plain calls and
 * getters read the manager field at call time, so each call reaches whichever delegate is current.
 * The StateFlow properties are built once through follow(), which watches managerFlow and switches
 * to the newly set delegate's flow, so a collector keeps one stable flow across delegate changes.
 * setManager writes both the field and managerFlow so the two paths agree. Flow functions that
 * take parameters instead return the current delegate's flow directly, fixed at the moment of the
 * call.
 */
package com.lanmenix.smartdrive.media

import android.content.ComponentName
import android.content.Intent
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.IOCarAppManager
import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import java.util.function.Predicate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

object OCarAppManager : IOCarAppManager {
    private const val TAG = "OCarAppManager"
    /**
     * Current delegate. Null means no manager is attached, and every forwarding member then takes
     * its fallback value.
     */
    private var manager: IOCarAppManager? = null

    /**
     * Mirrors manager for follow(). It starts at null, so every followed StateFlow starts at its
     * initial value.
     */
    private val managerFlow = MutableStateFlow<IOCarAppManager?>(null)

    /**
     * Runs the eager stateIn collectors created by follow() on the main dispatcher. Nothing in
     * this object cancels it, so those collectors live as long as the process.
     */
    private val scope = MainScope()

    /**
     * Passing null detaches the delegate: followed flows fall back to their initial values and
     * plain calls return their fallbacks.
     */
    fun setManager(manager: IOCarAppManager?) {
        if (manager != this.manager) {
            // The field is written before the flow, so any code that reacts to the managerFlow
            // change already finds the new delegate in manager.
            this.manager = manager
            managerFlow.value = manager
        }
    }

    /**
     * One StateFlow per member, created once. It holds initial while no manager is attached and
     * follows the flow picked from whichever manager is set, so a collector that got it before
     * setManager() still sees the later manager's updates.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> follow(initial: T, pick: (IOCarAppManager) -> StateFlow<T>): StateFlow<T> =
        managerFlow.flatMapLatest { it?.let(pick) ?: flowOf(initial) }.stateIn(scope, SharingStarted.Eagerly, initial)

    /**
     * 同时开屏app
     */
    override val supportedDoubleOpenAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.supportedDoubleOpenAppsFlow }

    /**
     * 不同时开屏app
     */
    override val unsupportedDoubleOpenAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.unsupportedDoubleOpenAppsFlow }

    /**
     * 可安装的实验性车载app
     */
    override val installableExperimentalAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.installableExperimentalAppsFlow }

    /**
     * 可安装的车载app
     */
    override val installableRecommendAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.installableRecommendAppsFlow }

    /**
     * 已安装的车载app
     */
    override val displayableInstalledAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.displayableInstalledAppsFlow }

    /**
     * 已安装的app
     */
    override val installedAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.installedAppsFlow }

    /**
     * 用户可安装的app
     */
    override val installableAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.installableAppsFlow }

    /**
     * Returns null with no manager, which a caller cannot tell apart from a delegate that returned
     * null.
     */
    override suspend fun createInstallIntent(packageName: String): Intent? {
        return manager?.createInstallIntent(packageName)
    }

    /**
     * With no manager the result is "". The annotation only declares the exception for Java
     * callers; any InterruptedException comes from the delegate.
     */
    @Throws(InterruptedException::class)
    override fun getAppName(appInfo: OCarAppInfo): String {
        return manager?.getAppName(appInfo) ?: ""
    }

    /**
     * The getter runs on every read, so it reflects the current delegate rather than a stored
     * snapshot.
     */
    override val installedApps: List<OCarAppInfo>
        get() = manager?.installedApps ?: emptyList<OCarAppInfo>()

    override suspend fun getInstallableApps(runningMode: Int): List<OCarAppInfo> {
        return manager?.getInstallableApps(runningMode) ?: emptyList()
    }

    override val installableExperimentalApps: List<OCarAppInfo>
        get() = manager?.installableExperimentalApps ?: emptyList<OCarAppInfo>()

    override suspend fun getInstallableExperimentalApps(runningMode: Int): List<OCarAppInfo> {
        return manager?.getInstallableExperimentalApps(runningMode) ?: emptyList()
    }

    override val supportedDoubleOpenApps: List<OCarAppInfo>
        get() = manager?.supportedDoubleOpenApps ?: emptyList()

    override val unsupportedDoubleOpenApps: List<OCarAppInfo>
        get() = manager?.unsupportedDoubleOpenApps ?: emptyList()

    override val installableApps: List<OCarAppInfo>
        get() = manager?.installableApps ?: emptyList()

    /**
     * Returns false with no manager, so "not installed" and "no manager attached" give the same
     * answer.
     */
    override fun isInstalledApp(packageName: String, runningMode: Int): Boolean {
        return manager?.isInstalledApp(packageName, runningMode) ?: false
    }

    override fun isExperimentalApp(packageName: String, runningMode: Int): Boolean {
        return manager?.isExperimentalApp(packageName, runningMode) ?: false
    }

    override fun isEntertainmentApp(packageName: String, runningMode: Int): Boolean {
        return manager?.isEntertainmentApp(packageName, runningMode) ?: false
    }

    override fun addApp(id: String, runningMode: Int) {
        manager?.addApp(id, runningMode)
    }

    override fun removeApp(id: String, runningMode: Int) {
        manager?.removeApp(id, runningMode)
    }

    /**
     * The overloads differ only in the lookup key they pass on. All of them return null while no
     * manager is set.
     */
    override fun getCertifiedAppInfo(carAppId: String, runningMode: Int): OCarAppInfo? {
        return manager?.getCertifiedAppInfo(carAppId, runningMode)
    }

    override fun getCertifiedAppInfo(packageName: String, entry: ComponentName?, runningMode: Int): OCarAppInfo? {
        return manager?.getCertifiedAppInfo(packageName, entry, runningMode)
    }

    override fun getAppInfo(carAppId: String, runningMode: Int): OCarAppInfo? {
        return manager?.getAppInfo(carAppId, runningMode)
    }

    override fun getAppInfo(identifierCode: Int, runningMode: Int): OCarAppInfo? {
        return manager?.getAppInfo(identifierCode, runningMode)
    }

    override fun getAppInfo(packageName: String, entry: ComponentName?, runningMode: Int): OCarAppInfo? {
        return manager?.getAppInfo(packageName, entry, runningMode)
    }

    /**
     * The filter is applied by the delegate. With no manager it is never invoked and the result is
     * null.
     */
    override fun getAppInfo(filter: Predicate<in OCarAppInfo>): OCarAppInfo? {
        return manager?.getAppInfo(filter)
    }

    override val addedInstalledApps: List<OCarAppInfo>
        get() = manager?.addedInstalledApps ?: emptyList<OCarAppInfo>()

    override val displayableInstalledApps: List<OCarAppInfo>
        get() = manager?.displayableInstalledApps ?: emptyList<OCarAppInfo>()

    override suspend fun getAddedInstalledApps(runningMode: Int): List<OCarAppInfo> {
        return manager?.getAddedInstalledApps(runningMode) ?: emptyList()
    }

    override suspend fun getDisplayableInstalledApps(runningMode: Int): List<OCarAppInfo> {
        return manager?.getDisplayableInstalledApps(runningMode) ?: emptyList()
    }

    /**
     * 查询已经安装的支持手动排序的车辆app
     */
    override suspend fun getDisplayableInstalledSortableApps(runningMode: Int): List<OCarAppInfo> {
        return manager?.getDisplayableInstalledSortableApps(runningMode) ?: emptyList()
    }

    override fun isInternalApp(appInfo: OCarAppInfo) : Boolean {
        return manager?.isInternalApp(appInfo) ?: false
    }

    /**
     * Unlike the follow() properties, this flow is chosen once. If it is called before setManager,
     * the caller gets flowOf(emptyList()), which emits one empty list and completes. It never
     * switches to a delegate set later, and a collector of an older delegate's flow keeps that
     * flow.
     */
    override fun getDisplayableInstalledAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>> {
        return manager?.getDisplayableInstalledAppsFlow(runningMode) ?: flowOf(emptyList<OCarAppInfo>())
    }

    override fun getDisplayableInstalledSortableAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>> {
        return manager?.getDisplayableInstalledSortableAppsFlow(runningMode) ?: flowOf(emptyList<OCarAppInfo>())
    }

    override val displayableInstalledSortableApps: List<OCarAppInfo>
        get() = manager?.displayableInstalledSortableApps ?: emptyList<OCarAppInfo>()

    /**
     * Both arguments go to the delegate unchanged. Without a manager, forceRefresh has no effect
     * and a single empty list is emitted.
     */
    override fun getAddedInstalledAppsFlow(
        runningMode: Int,
        forceRefresh: Boolean
    ): Flow<List<OCarAppInfo>> {
        return manager?.getAddedInstalledAppsFlow(runningMode,forceRefresh) ?: flowOf(emptyList<OCarAppInfo>())
    }

    override fun getToBeAddedInstalledAppsFlow(
        runningMode: Int,
        forceRefresh: Boolean
    ): Flow<List<OCarAppInfo>> {
        return manager?.getToBeAddedInstalledAppsFlow(runningMode,forceRefresh) ?: flowOf(emptyList<OCarAppInfo>())
    }

    /**
     * 可安装的车载app
     */
    override fun getInstallableAppsFlow(
        runningMode: Int,
        forceRefresh: Boolean
    ): Flow<List<OCarAppInfo>> {
        return manager?.getInstallableAppsFlow(runningMode,forceRefresh) ?: flowOf(emptyList<OCarAppInfo>())
    }

    /**
     * 可安装的实验性车载app
     */
    override fun getInstallableExperimentalAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>>{
        return manager?.getInstallableExperimentalAppsFlow(runningMode) ?: flowOf(emptyList<OCarAppInfo>())
    }

    /**
     * 已添加的已安装app
     */
    override val addedInstalledAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.addedInstalledAppsFlow }

    /**
     * Built with follow() like the other list properties, so it stays empty until a manager is set
     * and again after setManager(null).
     */
    override val toBeAddedInstalledAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.toBeAddedInstalledAppsFlow }

    /**
     * 可显示的已安装且支持排序的app
     */
    override val displayableInstalledSortableAppsFlow: StateFlow<List<OCarAppInfo>> =
        follow(emptyList()) { it.displayableInstalledSortableAppsFlow }

    /**
     * The value is not stored in this object. With no manager it is dropped, and a later read
     * still returns false.
     */
    override var hasExperimentalTipShown: Boolean
        get() = if (manager == null)
            false
        else
            manager?.hasExperimentalTipShown!!
        set(value) {
            manager?.hasExperimentalTipShown = value
        }

    /**
     * With no manager the given order is dropped. It is not kept for a delegate attached later.
     */
    override fun updateInstalledAppsOrder(sortedInstalledApps: List<OCarAppInfo>) {
        manager?.updateInstalledAppsOrder(sortedInstalledApps)
    }

    override val contactsApp: OCarAppInfo?
        get() = manager?.contactsApp

    override val voiceAssistantApp: OCarAppInfo?
        get() = manager?.voiceAssistantApp

    /**
     * Returns null both when no manager is attached and when the delegate has no icon for the
     * package.
     */
    override fun getLocalAppIcon(packageName: String?): Int? {
        return manager?.getLocalAppIcon(packageName)
    }

    /**
     * Returns false with no manager, the same answer as a delegate that rejected the app.
     */
    override fun setRecentApp(appInfo: OCarAppInfo): Boolean {
        return manager?.setRecentApp(appInfo) ?: false
    }

    /**
     * Uses "" as the initial value, so collectors see "" until a manager is set and again after it
     * is cleared.
     */
    override val recentAppFlow: StateFlow<String> = follow("") { it.recentAppFlow }

    /**
     * Not followed. With no manager, each call makes a new StateFlow that stays at "" forever,
     * even after a manager is attached. A caller must call this again after setManager to get the
     * delegate's flow.
     */
    override fun getRecentAppFlow(category: AppPrimaryCategory): StateFlow<String?> {
        return manager?.getRecentAppFlow(category) ?: MutableStateFlow("").asStateFlow()
    }

    override val recentApp: OCarAppInfo?
        get() = manager?.recentApp

    override fun getRecentApp(category: AppPrimaryCategory): OCarAppInfo? {
        return manager?.getRecentApp(category)
    }

    /**
     * Calls the interface's default clear(), not the delegate's. It neither detaches manager nor
     * resets managerFlow.
     */
    override fun clear() {
        super.clear()
    }

    /**
     * Refresh and cancel requests are silently dropped while no manager is attached.
     */
    override fun forceRefreshAppList() {
        manager?.forceRefreshAppList()
    }

    override fun cancelRefreshAppList() {
        manager?.cancelRefreshAppList()
    }

    // 认证app列表更新拦截
    override fun setInterceptCertifiedAppListUpdate(intercept: Boolean) {
        // The flag is only forwarded, not stored here. A value set before setManager never reaches
        // a delegate attached afterwards.
        manager?.setInterceptCertifiedAppListUpdate(intercept)
    }

    /**
     * Forwarded to the delegate. With no manager the order is discarded, as with
     * updateInstalledAppsOrder.
     */
    override fun updateLocalExperimentAppsOrder(localAppsOrder: List<OCarAppInfo>) {
        manager?.updateLocalExperimentAppsOrder(localAppsOrder)
    }
}
