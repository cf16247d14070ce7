/*
 * Keeps the car launcher's app lists as read-only StateFlows, each one derived from the lists held
 * by carApps after filtering for the current running mode and screen orientation. The collectors
 * started in init, the running-mode observer and the screen-ready flow all feed the same update
 * methods. Because of this, the derived lists are recomputed whenever a source list, the mode or
 * screen readiness changes. Queries for a different running mode skip the cached flows and map
 * carApps' raw flows instead. clear() cancels the scope, detaches the observer, empties the lists
 * and recycles the collaborators, so coroutines launched after that never run.
 */
package com.lanmenix.smartdrive.media.impl

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.lifecycle.Observer

import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.data.AppAction
import com.lanmenix.smartdrive.data.castContext
import com.lanmenix.smartdrive.data.InstallState
import com.lanmenix.smartdrive.data.LaunchType
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.IOCarAppManager
import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import com.lanmenix.smartdrive.media.internal.OCarAppManagerUtils
import com.lanmenix.smartdrive.utils.OCarDataStore
import com.lanmenix.smartdrive.utils.OplusSystemUtils
import com.lanmenix.smartdrive.utils.PackageUtils
import com.lanmenix.smartdrive.utils.ScreenUtils

import java.util.function.Predicate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The default arguments build one shared dataStore and hand it to the auth config, the app
 * repository and the recent-apps store, and the auth config is passed into carApps. Callers can
 * inject replacements for all four.
 */
class OCarAppManagerImpl(
    private val dataStore: OCarDataStore = OCarDataStore.get(context()),
    private val carAppAuthConfig: OCarAppAuthConfig = OCarAppAuthConfig(dataStore),
    private val carApps: OCarApps = OCarApps(carAppAuthConfig, dataStore),
    private val recentApps: OCarRecentApps = OCarRecentApps(dataStore)
) : IOCarAppManager {

    companion object {
        private const val TAG = "OCarAppManager"

        /**
         * Key under which the experimental-tip flag is persisted in dataStore.
         */
        private const val HAS_EXPERIMENTAL_TIP_SHOWN = "HAS_EXPERIMENTAL_TIP_SHOWN"
    }

    /**
     * In-memory copy of the persisted flag. It stays false until the coroutine launched in init
     * has read the stored value, so any read before that sees false.
     */
    private var _hasExperimentalTipShown = false

    /**
     * 标识是否已经显示实验性体验提示
     */
    override var hasExperimentalTipShown: Boolean
        get() = _hasExperimentalTipShown
        set(value) {
            // The value is written through to dataStore only when it changes, so repeated
            // assignments of the same value cost no storage write.
            if (value != _hasExperimentalTipShown) {
                _hasExperimentalTipShown = value
                dataStore.setValue(HAS_EXPERIMENTAL_TIP_SHOWN, value)
            }
        }

    /**
     * MainScope runs on the main dispatcher with a supervisor job. The collectors launched below
     * therefore update the flows on the main thread, and one failing child does not cancel the
     * others.
     */
    private val myScope = MainScope()

    /**
     * Registered with observeForever, so it fires on every mode change regardless of any
     * lifecycle. It also fires once at registration if the LiveData already holds a value.
     */
    private val runningModeObserver = Observer<Int> {
        Log.d(TAG, "running mode change: $it")
        updateAllAppData()
    }

    /***************************** 所有应用数据 **************************/

    // 部分 app 支持分屏、多开；部分 app 不支持分屏、多开
    private val _supportedDoubleOpenAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val supportedDoubleOpenAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _supportedDoubleOpenAppsFlow.asStateFlow()

    private val _unsupportedDoubleOpenAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val unsupportedDoubleOpenAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _unsupportedDoubleOpenAppsFlow.asStateFlow()

    // 未添加的实验性应用列表
    private val _installableExperimentalAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val installableExperimentalAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _installableExperimentalAppsFlow.asStateFlow()

    // 可安装的推荐（非实验性）应用列表
    private val _installableRecommendAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val installableRecommendAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _installableRecommendAppsFlow.asStateFlow()

    // 已安装的应用列表
    private val _installedAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val installedAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _installedAppsFlow.asStateFlow()

    // 用户可安装的应用列表
    private val _installableAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val installableAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _installableAppsFlow.asStateFlow()

    /***************************** 首界面所显示的应用数据 **************************/

    // 首界面显示的已安装应用列表：非实验性应用，以及已添加的实验性应用
    private val _displayableInstalledAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val displayableInstalledAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _displayableInstalledAppsFlow.asStateFlow()

    // 可交换图标位置的应用列表，按 sortPosition == Int.MAX_VALUE 过滤
    private val _displayableInstalledSortableAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val displayableInstalledSortableAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _displayableInstalledSortableAppsFlow.asStateFlow()

    // 首界面添加应用界面已添加应用的应用列表
    private val _addedInstalledAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val addedInstalledAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _addedInstalledAppsFlow.asStateFlow()

    // 首界面添加应用界面未添加应用的应用列表
    private val _toBeAddedInstalledAppsFlow = MutableStateFlow<List<OCarAppInfo>>(emptyList())

    override val toBeAddedInstalledAppsFlow: StateFlow<List<OCarAppInfo>>
        get() = _toBeAddedInstalledAppsFlow.asStateFlow()

    /**
     * This block must stay below all the property initializers. Kotlin runs initializers in
     * declaration order, and init() touches myScope and the flows, which would still be null if
     * this block came earlier.
     */
    init {
        Log.d(TAG, "init")
        init()
    }

    /**
     * Recomputes the derived lists synchronously from the current snapshots in carApps. It mirrors
     * the three collectors in init. The installed list is filtered once and shared by five
     * updaters, and updateAddedInstalledApps may write the app order back to carApps as a side
     * effect.
     */
    fun updateAllAppData() {
        updateInstallableExperimentalApps(filterAppsByRunningMode(carApps.apps))
        val installableApps = filterAppsByRunningMode(carApps.installableApps)
        _installableAppsFlow.value = installableApps
        updateInstallableRecommendApps(installableApps)
        val installedApps = filterAppsByRunningMode(carApps.installedApps)
        updateInstalledApps(installedApps)
        updateUnsupportedDoubleOpenApps(installedApps)
        updateDisplayableInstalledApps(installedApps)
        updateAddedInstalledApps(installedApps)
        updateToBeAddedInstalledApps(installedApps)
    }

    /***************************** 实现 OcarAppManager 中方法 **************************/

    override fun clear() {
        Log.d(TAG, "recycle")
        // Cancelling the scope stops all the collectors, so the flow updates in init end here.
        if (myScope.isActive) {
            myScope.cancel()
        }

        // observeForever keeps a strong reference to the observer, so without this call this
        // instance would stay reachable and keep recomputing on mode changes.
        RunningMode.runningMode.removeObserver(runningModeObserver)

        // Emptying the flows means anyone still collecting the exposed StateFlows sees empty lists
        // rather than stale data.
        _supportedDoubleOpenAppsFlow.value = emptyList()
        _unsupportedDoubleOpenAppsFlow.value = emptyList()
        _installableExperimentalAppsFlow.value = emptyList()
        _installableRecommendAppsFlow.value = emptyList()
        _displayableInstalledAppsFlow.value = emptyList()
        _displayableInstalledSortableAppsFlow.value = emptyList()
        _installedAppsFlow.value = emptyList()
        _installableAppsFlow.value = emptyList()
        _addedInstalledAppsFlow.value = emptyList()
        _toBeAddedInstalledAppsFlow.value = emptyList()

        // The collaborators are recycled only after the flows are cleared and the observer is
        // gone, so nothing here reads from them afterwards.
        recentApps.recycle()
        carApps.recycle()
        carAppAuthConfig.recycle()
    }

    private fun init() {
        // If the mode is already set, this immediately triggers one updateAllAppData, before the
        // collectors below are launched.
        RunningMode.runningMode.observeForever(runningModeObserver)

        // collect suspends until its flow completes, so each source needs its own coroutine to be
        // observed at the same time as the others.
        myScope.launch {
            carApps.appsFlow.collect { apps ->
                updateInstallableExperimentalApps(filterAppsByRunningMode(apps))
            }
        }

        myScope.launch {
            carApps.installableAppsFlow.collect { apps ->
                val installableApps = filterAppsByRunningMode(apps)
                _installableAppsFlow.value = installableApps
                updateInstallableRecommendApps(installableApps)
            }
        }

        // One emission of the installed list drives five derived lists, always filtered with the
        // running mode current at that moment.
        myScope.launch {
            carApps.installedAppsFlow.collect { apps ->
                val installedApps = filterAppsByRunningMode(apps)
                updateInstalledApps(installedApps)
                updateUnsupportedDoubleOpenApps(installedApps)
                updateDisplayableInstalledApps(installedApps)
                updateAddedInstalledApps(installedApps)
                updateToBeAddedInstalledApps(installedApps)
            }
        }

        myScope.launch {
            // Loads the persisted tip flag asynchronously. The setter's change check compares
            // against whatever this has loaded so far.
            _hasExperimentalTipShown = dataStore.getValue(HAS_EXPERIMENTAL_TIP_SHOWN, false)
        }

        myScope.launch {
            // filterAppsByRunningMode depends on ScreenUtils.isPortraitScreen, so all lists are
            // rebuilt once the screen reports it is initialized. false emissions are ignored.
            ScreenUtils.hasInitializedFlow.collect { hasInitialized ->
                if (hasInitialized) {
                    updateAllAppData()
                }
            }
        }
    }

    private fun buildDownloadUrl(packageName: String, token: String, atd: Boolean, style: Int, acdd: Boolean): String {
        return "market://details?id=$packageName&caller=com.oplus.ocar&token=$token&atd=$atd&style=$style&acdd=$acdd&goback=2"
    }

    // 根据屏幕设备是否是竖屏对应用数据做调整
    fun filterAppsByRunningMode(
        apps: List<OCarAppInfo>,
        runningMode: Int = RunningMode.getMode(),
    ) : List<OCarAppInfo> {
        // Portrait devices first get their experimental and added flags rewritten from portParams,
        // and only then is the running-mode filter applied. Landscape lists are only
        // mode-filtered. The default runningMode is read at each call.
        return if (ScreenUtils.isPortraitScreen()) {
            adjustAppsForVerticalDevice(apps).filter {
                OCarAppManagerUtils.isAppSupportedSpecificRunningMode(it, runningMode)
            }
        } else {
            apps.filter {
                OCarAppManagerUtils.isAppSupportedSpecificRunningMode(it, runningMode)
            }
        }
    }

    // 竖屏设备，重新定义 [OCarAppInfo]
    private fun adjustAppsForVerticalDevice(apps: List<OCarAppInfo>): List<OCarAppInfo> {
        // A copy is taken so the caller's list is never modified. Changed entries are replaced by
        // new copies rather than mutated.
        val mutableApps = apps.toMutableList()

        // Assigning by index inside forEach does not change the list's size, so iteration
        // continues normally. Internal common apps and apps without portParams keep their
        // landscape values.
        mutableApps.forEach {
            if (it.primaryCategory == AppPrimaryCategory.INTERNAL_COMMON) {
                return@forEach
            }

            if (it.portParams == null) {
                return@forEach
            }

            val isExperimentalApp = it.portParams!!.exp
            // 如果应用在横竖屏上的 exp 参数不一致
            if (it.isExperimentalApp != isExperimentalApp) {
                val portParams = it.portParams!!.exp

                // A stored added state from carApps takes priority. When there is none, an app
                // counts as added exactly when it is not experimental. Example: portParams.exp =
                // true, isExperimentalApp = false and no stored state gives isExperimentalApp =
                // true and isAdded = false, so the app moves into the installable experimental
                // list.
                mutableApps[mutableApps.indexOf(it)] = it.copy(
                    isExperimentalApp = portParams,
                    isAdded = carApps.isAppAdded(it.id) ?: !portParams
                )
            }
        }

        // The recomputed added states are pushed back to carApps, including those of entries that
        // were not copied.
        carApps.updateAppIsAdded(mutableApps)

        return mutableApps
    }

    // 首页已安装应用除了展示非实验性应用外，实验性应用需要为已添加状态才展示
    fun isDisplayableInstalledApp(appInfo: OCarAppInfo): Boolean {
        // Equivalent to not experimental, or added. Example: experimental and not added gives
        // false, and non-experimental gives true whatever the value of isAdded.
        return !appInfo.isExperimentalApp || (appInfo.isExperimentalApp && isAddedApp(appInfo))
    }

    // 实验性且未添加的应用，才能进行安装
    fun isInstallableExperimentalApp(appInfo: OCarAppInfo): Boolean {
        return appInfo.isExperimentalApp && !isAddedApp(appInfo)
    }

    // 非实验性应用，可直接安装，必须满足非实验性
    private fun isInstallableRecommendApp(appInfo: OCarAppInfo): Boolean {
        return !appInfo.isExperimentalApp
    }

    // 未安装的应用
    fun isInstallableApp(appInfo: OCarAppInfo): Boolean {
        return appInfo.installState != InstallState.INSTALLED
    }

    // 参与排序的应用
    fun isSortableApp(appInfo: OCarAppInfo): Boolean {
        return appInfo.sortPosition == Int.MAX_VALUE
    }

    // 已添加的应用
    fun isAddedApp(appInfo: OCarAppInfo) : Boolean {
        return appInfo.isAdded
    }

    // 部分 app 支持分屏、多开；部分 app 不支持分屏、多开
    private fun isUnsupportedDoubleOpenApp(appInfo: OCarAppInfo): Boolean {
        // All three conditions must hold: the app launches on a virtual display, has a launch
        // intent, and does not allow double open.
        return !appInfo.supportDoubleOpen && appInfo.launchType == LaunchType.VIRTUAL_DISPLAY && appInfo.launchIntent != null
    }

    // 更新不支持多开应用列表
    fun updateUnsupportedDoubleOpenApps(installedApps: List<OCarAppInfo>) {
        _unsupportedDoubleOpenAppsFlow.value = installedApps.filter { appInfo ->
            return@filter isUnsupportedDoubleOpenApp(appInfo)
        }
    }

    // 更新可安装的实验性应用列表
    fun updateInstallableExperimentalApps(allApps: List<OCarAppInfo>) {
        _installableExperimentalAppsFlow.value = allApps.filter { appInfo ->
            return@filter isInstallableExperimentalApp(appInfo)
        }
    }

    // 更新可安装的非实验性应用列表
    fun updateInstallableRecommendApps(installableList : List<OCarAppInfo>) {
        _installableRecommendAppsFlow.value = installableList.filter { appInfo ->
            return@filter isInstallableRecommendApp(appInfo)
        }
    }

    // 更新已安装应用列表
    fun updateInstalledApps(installedApps: List<OCarAppInfo>) {
        _installedAppsFlow.value = installedApps
    }

    // 更新首页用户已安装的应用列表
    fun updateDisplayableInstalledApps(installedApps: List<OCarAppInfo>) {
        val displayInstalledApps = installedApps.filter { appInfo ->
            return@filter isDisplayableInstalledApp(appInfo)
        }

        _displayableInstalledAppsFlow.value = displayInstalledApps

        updateInstalledSortableAppsFlow(displayInstalledApps)
    }

    private fun updateInstalledSortableAppsFlow(installedApps: List<OCarAppInfo>) {
        _displayableInstalledSortableAppsFlow.value = installedApps.filter { appInfo ->
            return@filter isSortableApp(appInfo)
        }
    }

    // 更新已添加的应用列表
    fun updateAddedInstalledApps(installedApps: List<OCarAppInfo>) {
        // Only installed apps whose isAdded is true are kept, in their incoming order.
        val addedInstalledApps = installedApps.filter { appInfo ->
            return@filter isAddedApp(appInfo)
        }

        // Only the count is compared. A swap of apps that keeps the same size is not logged.
        if (_addedInstalledAppsFlow.value.size != addedInstalledApps.size) {
            myScope.launch(Dispatchers.IO) {
                Log.d(TAG, "added installed apps changed: ${addedInstalledApps.size}")
            }
        }

        // The order is written to carApps before the flow is published. An empty list skips the
        // write, so the stored order is left as it was.
        if (addedInstalledApps.isNotEmpty()) {
            updateInstalledAppsOrder(addedInstalledApps)
        }

        _addedInstalledAppsFlow.value = addedInstalledApps
    }

    fun updateToBeAddedInstalledApps(installedApps: List<OCarAppInfo>) {
        _toBeAddedInstalledAppsFlow.value = installedApps.filter { appInfo ->
            return@filter !isAddedApp(appInfo)
        }
    }

    /**
     * For the current mode without forceRefresh, the cached flow is returned. Otherwise carApps'
     * installed flow is filtered by isAdded alone, and runningMode is used only in the comparison
     * above.
     */
    override fun getAddedInstalledAppsFlow(runningMode: Int, forceRefresh: Boolean): Flow<List<OCarAppInfo>> {
        if (forceRefresh.not() && runningMode == RunningMode.getMode()) {
            Log.d(TAG, "the running mode $runningMode is current running mode, just use current addedInstalledAppsFlow")

            return addedInstalledAppsFlow
        }

        return carApps.installedAppsFlow.map { apps ->
            apps.filter { isAddedApp(it) }
        }
    }

    /**
     * Follows the same rule as getAddedInstalledAppsFlow, with the added filter inverted.
     */
    override fun getToBeAddedInstalledAppsFlow(runningMode: Int, forceRefresh: Boolean): Flow<List<OCarAppInfo>> {
        if (forceRefresh.not() && runningMode == RunningMode.getMode()) {
            Log.d(TAG, "the running mode $runningMode is current running mode, just use current toBeAddedInstalledAppsFlow")

            return toBeAddedInstalledAppsFlow
        }

        return carApps.installedAppsFlow.map { apps ->
            apps.filter { !isAddedApp(it) }
        }
    }

    /**
     * For another mode, the sortable filter is layered on top of
     * getDisplayableInstalledAppsFlow(runningMode). There is no forceRefresh path here.
     */
    override fun getDisplayableInstalledSortableAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>> {
        if (runningMode == RunningMode.getMode()) {
            Log.d(TAG, "the running mode $runningMode is current running mode, just use current " +
                "displayableInstalledSortableAppsFlow")

            return displayableInstalledSortableAppsFlow
        }

        return getDisplayableInstalledAppsFlow(runningMode).map { apps ->
            apps.filter { isSortableApp(it) }
        }
    }

    override fun getDisplayableInstalledAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>> {
        if (runningMode == RunningMode.getMode()) {
            Log.d(TAG, "the running mode $runningMode is current running mode, just use current displayableInstalledAppsFlow")

            return displayableInstalledAppsFlow
        }

        return carApps.installedAppsFlow.map { apps ->
            apps.filter { isDisplayableInstalledApp(it) }
        }
    }

    /**
     * For another mode, or when forced, installable apps are those whose install state is anything
     * other than INSTALLED.
     */
    override fun getInstallableAppsFlow(runningMode: Int, forceRefresh: Boolean): Flow<List<OCarAppInfo>> {
        if (forceRefresh.not() && runningMode == RunningMode.getMode()) {
            Log.d(TAG, "the running mode $runningMode is current running mode, just use current installableAppsFlow")

            return installableAppsFlow
        }

        return carApps.installableAppsFlow.map { apps ->
            apps.filter { isInstallableApp(it) }
        }
    }

    /**
     * For another mode, the full certified app flow is filtered, so both installed and uninstalled
     * experimental apps that are not added qualify.
     */
    override fun getInstallableExperimentalAppsFlow(runningMode: Int): Flow<List<OCarAppInfo>> {
        if (runningMode == RunningMode.getMode()) {
            Log.d(TAG, "the running mode $runningMode is current running mode, just use current installableExperimentalAppsFlow")

            return installableExperimentalAppsFlow
        }

        return carApps.appsFlow.map { apps ->
            apps.filter { isInstallableExperimentalApp(it) }
        }
    }

    override fun updateInstalledAppsOrder(sortedInstalledApps: List<OCarAppInfo>) {
        carApps.updateInstalledAppsOrder(sortedInstalledApps)
    }

    /**
     * Every install state except NOT_INSTALLED counts as installed. A state that is neither
     * INSTALLED nor NOT_INSTALLED therefore also passes isInstallableApp.
     */
    override fun isInstalledApp(packageName: String, runningMode: Int): Boolean {
        val certifiedAppInfo = getCertifiedAppInfo(packageName, null, runningMode)

        return certifiedAppInfo != null && certifiedAppInfo.installState != InstallState.NOT_INSTALLED
    }

    override fun isEntertainmentApp(packageName: String, runningMode: Int): Boolean {
        val certifiedAppInfo = getCertifiedAppInfo(packageName, null, runningMode)

        return certifiedAppInfo != null && certifiedAppInfo.isEntertainmentApp
    }

    /**
     * Searches all certified apps, installed or not, and returns the first one whose id matches.
     */
    override fun getCertifiedAppInfo(carAppId: String, runningMode: Int): OCarAppInfo? {
        return carApps.apps.firstOrNull {
            it.id == carAppId
        }
    }

    /**
     * A null entry matches any component. Otherwise the launch intent's component must equal
     * entry.
     */
    override fun getCertifiedAppInfo(packageName: String, entry: ComponentName?, runningMode: Int): OCarAppInfo? {
        return carApps.apps.firstOrNull {
            it.packageName == packageName
                    && (entry == null || it.launchIntent?.component == entry)
        }
    }

    /**
     * These properties return the current value of the cached flow, without suspending or
     * filtering again.
     */
    override val installedApps: List<OCarAppInfo>
        get() = installedAppsFlow.value

    override val installableApps: List<OCarAppInfo>
        get() = installableAppsFlow.value

    /**
     * first() returns at once for the cached StateFlow, but for another mode it waits for the
     * first emission of the mapped flow.
     */
    override suspend fun getInstallableApps(runningMode: Int): List<OCarAppInfo> {
        return getInstallableAppsFlow(runningMode).first()
    }

    override val installableExperimentalApps: List<OCarAppInfo>
        get() = installableExperimentalAppsFlow.value

    override suspend fun getInstallableExperimentalApps(runningMode: Int): List<OCarAppInfo> {
        return getInstallableExperimentalAppsFlow(runningMode).first()
    }

    override val supportedDoubleOpenApps: List<OCarAppInfo>
        get() = supportedDoubleOpenAppsFlow.value

    override val unsupportedDoubleOpenApps: List<OCarAppInfo>
        get() = unsupportedDoubleOpenAppsFlow.value

    override val displayableInstalledApps: List<OCarAppInfo>
        get() = displayableInstalledAppsFlow.value

    override suspend fun getDisplayableInstalledApps(runningMode: Int): List<OCarAppInfo> {
        return getDisplayableInstalledAppsFlow(runningMode).first()
    }

    override val displayableInstalledSortableApps: List<OCarAppInfo>
        get() = displayableInstalledSortableAppsFlow.value

    override suspend fun getDisplayableInstalledSortableApps(runningMode: Int): List<OCarAppInfo> {
        return getDisplayableInstalledSortableAppsFlow(runningMode).first()
    }

    override val addedInstalledApps: List<OCarAppInfo>
        get() = addedInstalledAppsFlow.value

    override suspend fun getAddedInstalledApps(runningMode: Int): List<OCarAppInfo> {
        return getAddedInstalledAppsFlow(runningMode).first()
    }

    /**
     * Unlike getCertifiedAppInfo, this searches only installed apps and also requires support for
     * runningMode.
     */
    override fun getAppInfo(carAppId: String, runningMode: Int): OCarAppInfo? {
        return carApps.installedApps.firstOrNull {
            it.id == carAppId && OCarAppManagerUtils.isAppSupportedSpecificRunningMode(it, runningMode)
        }
    }

    override fun getAppInfo(identifierCode: Int, runningMode: Int): OCarAppInfo? {
        return carApps.installedApps.firstOrNull {
            it.identifierCode == identifierCode &&
                    OCarAppManagerUtils.isAppSupportedSpecificRunningMode(it, runningMode)
        }
    }

    override fun getAppInfo(packageName: String, entry: ComponentName?, runningMode: Int): OCarAppInfo? {
        // Logs every installed app on each call before the lookup.
        carApps.installedApps.forEach(){
            Log.i("getAppInfo", "installedApp:$it")
        }
        Log.i("getAppInfo", "-----------")
        return carApps.installedApps.firstOrNull {
            it.packageName == packageName
                    && (entry == null || it.launchIntent?.component == entry)
                    && OCarAppManagerUtils.isAppSupportedSpecificRunningMode(it, runningMode)
        }
    }

    /**
     * Applies only the caller's predicate, with no running-mode check. The first installed match
     * wins.
     */
    override fun getAppInfo(filter: Predicate<in OCarAppInfo>): OCarAppInfo? {
        return carApps.installedApps.firstOrNull {
            filter.test(it)
        }
    }

    override fun isExperimentalApp(packageName: String, runningMode: Int): Boolean {
        return true
    }

    override val contactsApp: OCarAppInfo?
        get() = getAppInfo("com.android.contacts", null)

    /**
     * Both candidates must be in the voice-assistant category. The first package is preferred, and
     * the second is used only when the first is absent.
     */
    override val voiceAssistantApp: OCarAppInfo?
        get() = installedApps.firstOrNull {
            it.primaryCategory == AppPrimaryCategory.VOICE_ASSISTANT
                    && it.packageName == "com.oplus.ai.assistant"
        } ?: installedApps.firstOrNull {
            it.primaryCategory == AppPrimaryCategory.VOICE_ASSISTANT
                    && it.packageName == "com.heytap.speechassist"
        }

    /**
     * Maps three known package names to bundled drawables. Any other name, or null, gives null.
     */
    override fun getLocalAppIcon(packageName: String?): Int? = when(packageName) {
        "cmccwm.mobilemusic" -> R.drawable.migu
        "com.ximalaya.ting.android" -> R.drawable.ximalaya
        "com.netease.cloudmusic" -> R.drawable.wangyiyun
        else -> null
    }

    /**
     * Branches are tried in order. Internal apps and two specific ids use their stored name,
     * another id uses its stored name even if empty, and any other non-empty name is used as is.
     * Only then is the package manager's label used, or "" if that is null.
     */
    override fun getAppName(appInfo: OCarAppInfo): String {
        return when {
            appInfo.primaryCategory == AppPrimaryCategory.INTERNAL_COMMON
                    || appInfo.id == "com.oplus.setting.entrance"
                    || appInfo.id == "com.oplus.app.store" -> getInternalAppName(appInfo.name)

            appInfo.id == "com.heytap.speechassist#video" -> appInfo.name

            appInfo.name.isNotEmpty() -> appInfo.name

            else -> PackageUtils.getAppName(castContext(), appInfo.packageName).orEmpty()
        }
    }

    private fun getInternalAppName(name: String): String {
        return name
    }

    // 是否为内置应用
    override fun isInternalApp(appInfo: OCarAppInfo): Boolean {
        // Membership uses OCarAppInfo equality, so the argument must equal a list entry field for
        // field.
        return OCarApps.INTERNAL_APP_LIST.contains(appInfo)
    }

    override fun setInterceptCertifiedAppListUpdate(intercept: Boolean) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * The plain market URI opens the app's details page. The intent is pinned to the first store
     * package that is found and enabled, trying a fallback package if the first is missing.
     * Otherwise it stays implicit and any handler may resolve it.
     */
    override suspend fun createInstallIntent(packageName: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val packageManager = context().packageManager
        var marketInfo = PackageUtils.getPackageActivitiesInfo(packageManager, "com.oppo.market")

        if (marketInfo == null) {
            marketInfo = PackageUtils.getPackageActivitiesInfo(packageManager, "com.heytap.market")
        }

        if (marketInfo != null && marketInfo.applicationInfo.enabled) {
            intent.setPackage(marketInfo.packageName)
        }

        return intent
    }

    /**
     * Looks the id up among all certified apps, so an app that is not installed can still be
     * added. An unknown id or an app already added returns without doing anything.
     */
    override fun addApp(id: String, runningMode: Int) {
        // 从全部认证应用中查找
        val certifiedAppInfo = getCertifiedAppInfo(id, runningMode) ?: return

        if (isAddedApp(certifiedAppInfo)) {
            Log.d(TAG, "$id is already added, ignore add app")
            return
        }

        // The current added order is saved before the ADD action, so the newly added app is
        // applied against a stored order.
        myScope.launch {
            val addedInstalledApps = getAddedInstalledApps(runningMode)
            updateInstalledAppsOrder(addedInstalledApps)
            carApps.onAppStateChangeById(certifiedAppInfo.id, AppAction.ADD)
        }
    }

    override fun removeApp(id: String, runningMode: Int) {
        // Removal resolves only installed apps that support runningMode. Anything else returns
        // early.
        val appInfo = getAppInfo(id, runningMode) ?: return

        if (isAddedApp(appInfo).not()) {
            Log.d(TAG, "$id is not added, ignore remove app")
            return
        }

        // REMOVE is applied first, then the added list is reread and its order saved, and only
        // then is the removed app stopped.
        myScope.launch {
            carApps.onAppStateChangeById(appInfo.id, AppAction.REMOVE)

            val addedInstalledApps = getAddedInstalledApps(runningMode)
            updateInstalledAppsOrder(addedInstalledApps)

            // 停止被移除的应用
            stopAppIfNeeded(appInfo)
        }
    }

    /**
     * The package is force-stopped whatever the running mode is. In cast, drive or fusion mode the
     * stop is also logged.
     */
    private fun stopAppIfNeeded(appInfo: OCarAppInfo) {
        if (RunningMode.isCastMode() || RunningMode.isDriveMode() || RunningMode.isCarFusionMode()) {
            Log.d(TAG, "stop ${appInfo.packageName}")

            if (appInfo.launchType == LaunchType.MEDIA_BROWSER_SERVICE) {
                val recentApp = recentApp

                if (recentApp?.id == appInfo.id && RunningMode.isDriveMode()) {
                }
            }
        }

        OplusSystemUtils.forceStop(context(), appInfo.packageName)
    }

    override fun setRecentApp(appInfo: OCarAppInfo): Boolean {
        Log.d(TAG, "setRecentApp=$recentApps")

        return recentApps.setRecentApp(appInfo)
    }

    override fun getRecentApp(category: AppPrimaryCategory): OCarAppInfo? {
        Log.d(TAG, "getRecentApp=$recentApps")
        // The stored id for the category is resolved through getAppInfo against installed apps, so
        // the result is null when that app is no longer installed.
        val appId = recentApps.getRecentApp(category)

        return getAppInfo(appId)
    }

    override val recentAppFlow: StateFlow<String>
        get() = recentApps.recentAppFlow

    override fun getRecentAppFlow(category: AppPrimaryCategory): StateFlow<String> {
        return recentApps.getRecentAppFlow(category)
    }

    /**
     * Resolves the overall most recent app id in the same way as getRecentApp.
     */
    override val recentApp: OCarAppInfo?
        get() = getAppInfo(recentApps.getRecentApp())

    /**
     * Whether a remote fetch actually starts is decided by carAppAuthConfig.
     */
    override fun forceRefreshAppList() {
        carAppAuthConfig.fetchFromRemoteServerIfNeeded()
    }

    override fun cancelRefreshAppList() {
        carAppAuthConfig.cancelFetchFromRemoteServer()
    }

    /**
     * Delegates to carApps. This manager keeps no copy of the experimental-app order.
     */
    override fun updateLocalExperimentAppsOrder(localAppsOrder: List<OCarAppInfo>) {
        carApps.updateLocalExperimentAppsOrder(localAppsOrder)
    }
}
