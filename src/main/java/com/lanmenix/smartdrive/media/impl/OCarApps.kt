/*
 * Turns certified app records into car-side app entries and publishes them as StateFlows. Each
 * time the certified-app flow emits, every record is built into an OCarAppInfo by looking up the
 * installed package, comparing versions and resolving a car entry Intent; the fixed internal
 * entries are then appended and the whole list replaces appsFlow. A second collector recomputes
 * installedAppsFlow and installableAppsFlow from every appsFlow value, so any write to _appsFlow
 * updates both. Per-app added state and order lists are loaded from OCarDataStore at start and
 * written back whenever they change. Package events go through onAppStateChangeByPackageName or
 * onAppStateChangeById, which update the added state first and then rebuild only the affected
 * entries.
 */
package com.lanmenix.smartdrive.media.impl

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.data.AppAction
import com.lanmenix.smartdrive.data.AppDisplayFlag
import com.lanmenix.smartdrive.data.AppDisplayParams
import com.lanmenix.smartdrive.data.AppDisplayScreenSizeType
import com.lanmenix.smartdrive.data.CertifiedAppDisplayParams
import com.lanmenix.smartdrive.data.CertifiedAppInfo
import com.lanmenix.smartdrive.data.InstallState
import com.lanmenix.smartdrive.data.LaunchParams
import com.lanmenix.smartdrive.data.LaunchType
import com.lanmenix.smartdrive.data.OCAR_APP_LIST_APP_STORE
import com.lanmenix.smartdrive.data.OCAR_BACK_HOME_APP
import com.lanmenix.smartdrive.data.OCAR_IN_CALL_PAGE
import com.lanmenix.smartdrive.data.OCAR_MORE_RECOMMEND_APP
import com.lanmenix.smartdrive.data.OCAR_SETTING_ENTRANCE
import com.lanmenix.smartdrive.data.PortParams
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.AppSecondaryCategory
import com.lanmenix.smartdrive.media.internal.AppStoreAppInfo
import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import com.lanmenix.smartdrive.utils.JsonUtil
import com.lanmenix.smartdrive.utils.OCarDataStore
import com.lanmenix.smartdrive.utils.PackageUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * @param carAppAuthConfig 车载应用认证配置
 */
class OCarApps(private val carAppAuthConfig: OCarAppAuthConfig, private val dataStore: OCarDataStore) {
    /**
     * Holds the Intent action and category strings, the extra keys put into launch Intents, the
     * OCarDataStore keys and the fixed id lists that buildAppInfo checks.
     */
    companion object {
        private const val TAG = "OCarApps"
        /**
         * The internal and external action/category pairs are chosen by isInternalApp when
         * LaunchParams gives no action or category; the preferred action is only used by
         * buildPreferredLaunchIntent.
         */
        private const val PHONE_APP_AMAP_CAR_LAUNCH_ACTION = "android.intent.action.MAIN"
        private const val PHONE_APP_AMAP_CAR_CATEGORY = "android.intent.category.LAUNCHER"
        private const val INTERNAL_APP_LAUNCH_ACTION = "com.oplus.intent.action.OCAR"
        private const val INTERNAL_APP_LAUNCH_CATEGORY = "com.oplus.intent.category.OCAR"
        private const val EXTERNAL_APP_LAUNCH_ACTION = "com.ucar.intent.action.UCAR"
        private const val EXTERNAL_APP_LAUNCH_CATEGORY = "com.ucar.intent.category.UCAR"
        private const val EXTERNAL_APP_LAUNCH_MAP_PREVIEW_CATEGORY = "com.ucar.intent.category.MAP_PREVIEW"
        private const val INTERNAL_APP_PREFERRED_LAUNCH_ACTION = "com.oplus.intent.action.OCAR_OS14"
        private const val MEDIA_SERVICE_ACTION: String = "android.media.browse.MediaBrowserService"
        /**
         * Extra keys written into launch Intents: UCAR mode and screen mode go on car-action
         * Intents, the square-screen flag on one package, and keep-in-vertical when the port
         * params ask for it.
         */
        private const val KEY_IS_UCAR_MODE = "isUcarMode"
        private const val KEY_MAP_SCREEN_MODE = "screenMode"
        private const val KEY_BAIDU_MAP_IS_SQUARE_SCREEN = "isSquareScreen"
        private const val KEY_KEEP_IN_VERTICAL = "keepInVertical"

        /**
         * Values sent under KEY_MAP_SCREEN_MODE: FULL_SCREEN on a map app's main launch Intent,
         * PREVIEW on its preview Intent.
         */
        private object MapScreenMode {
            const val FULL_SCREEN = 1
            const val PREVIEW = 2
        }

        /**
         * OCarDataStore keys. The added-state key holds an id-to-Boolean map; the experimental
         * list key is only read to seed that map while it is still empty.
         */
        private const val PREF_KEY_INSTALLED_APPS_ORDER = "LOCAL_SORTED_INSTALLED_APP"
        private const val PREF_KEY_INSTALLED_APPS_ADDED_STATE = "LOCAL_INSTALLED_APPS_ADDED_STATE"
        private const val PREF_KEY_INSTALLED_ADDED_EXPERIMENTAL_APPS = "EXPERIMENTAL_APP_WHITE_LIST"
        private const val PREF_KEY_LOCAL_EXP_APPS_ORDER = "LOCAL_EXP_APPS_ORDER"

        /**
         * Plain prefix match on the package name, so for example "com.android.contacts" counts as
         * internal and gets the internal action and category by default.
         */
        private val INTERNAL_APP_NAME_PREFIXES = listOf(
            "com.android.", "com.oplus.", "com.oppo.", "com.heytap."
        )
        /**
         * Keys are app ids, not package names; every id missing from this map gets Int.MAX_VALUE,
         * and smaller values sort earlier.
         */
        private val FIXED_SORT_POSITION_MAP = mapOf(
            OCAR_BACK_HOME_APP.id to 0,
            "com.baidu.carlife.oppo" to 1,
        )

        /**
         * Matched against the full id, including any "#" suffix. Entries listed here get
         * installable = false, so they never appear in installableAppsFlow.
         */
        internal val NOT_INSTALLABLE_APP_LIST = listOf(
            "com.baidu.carlife.oppo",
            "com.heytap.speechassist",
            "com.oplus.ai.assistant",
        )

        /**
         * Matched against the full id; a match sets noHistory on the built entry.
         */
        private val NO_HISTORY_APP_LIST = listOf(
            "com.baidu.carlife.oppo",
            "com.heytap.speechassist",
            "com.oplus.ai.assistant",
        )

        /**
         * 内部应用列表
         */
        val INTERNAL_APP_LIST: List<OCarAppInfo> = listOf(
            OCAR_BACK_HOME_APP,
            OCAR_APP_LIST_APP_STORE,
            OCAR_SETTING_ENTRANCE,
            OCAR_MORE_RECOMMEND_APP,
            OCAR_IN_CALL_PAGE,
        )

        /**
         * Empty as written, so isHidden returns false for every id and neither derived list drops
         * anything as hidden.
         */
        val HIDDEN_APP_LIST = listOf<String>()
    }

    // 协程作用域
    private val myScope = MainScope()
    // App等效身份码表
    private val appIdentifierCodeMap: MutableMap<String, Int> = mutableMapOf()
    /**
     * Each emission is a complete list of certified records, and the collector in init rebuilds
     * the whole app list from it.
     */
    private val certifiedAppsFlow = carAppAuthConfig.getCertifiedApps()

    // App列表数据
    private val _appsFlow = MutableStateFlow(listOf<OCarAppInfo>())
    /**
     * Holds certified apps built by buildAppInfo, followed by INTERNAL_APP_LIST. It is replaced as
     * a whole on every change and never mutated in place.
     */
    val appsFlow: StateFlow<List<OCarAppInfo>> = _appsFlow.asStateFlow()
    /**
     * The getters return the current snapshot of each flow, not a live view.
     */
    val apps get() = appsFlow.value
    private val _installedAppFlow = MutableStateFlow(listOf<OCarAppInfo>())
    /**
     * Derived from appsFlow: entries that are INSTALLED and not hidden.
     */
    val installedAppsFlow: StateFlow<List<OCarAppInfo>> = _installedAppFlow.asStateFlow()
    val installedApps get() = installedAppsFlow.value
    private val _installableAppFlow = MutableStateFlow(listOf<OCarAppInfo>())
    /**
     * Derived from appsFlow: entries that are NOT_INSTALLED or NEED_UPDATE, installable and not
     * hidden.
     */
    val installableAppsFlow: StateFlow<List<OCarAppInfo>> = _installableAppFlow.asStateFlow()
    val installableApps get() = installableAppsFlow.value

    // 列表排序数据（持久化）
    private var appOrders: List<AppOrderInfo> = listOf()
    // 列表删除状态数据（持久化）
    private var appAddedStateMap: MutableMap<String, Boolean> = mutableMapOf()
    // 本地体验应用排序（持久化）
    private var localExpAppsOrder: List<AppOrderInfo> = listOf()
    // 认证AppList记录
    internal var certifiedAppList: List<CertifiedAppInfo> = listOf()

    /**
     * Starts three independent coroutines on the main scope. Entries built before
     * loadCachedAddedApps fills appAddedStateMap take isAdded from !isExperimental until they are
     * rebuilt.
     */
    init {
        // 监听承载应用认证信息变化并实时重新构造App数据
        myScope.launch {
            certifiedAppsFlow.collect {
                // Stored before the rebuild so rebuildApp can later look up the record by id.
                certifiedAppList = it
                updateAppList(it)
            }
        }

        myScope.launch {
            // Runs for every new appsFlow value, so updateAppList, updateAppIsAdded and rebuildApp
            // all refresh both derived lists without further calls.
            appsFlow.collect {
                updateInstalledAppList(it)
                updateInstallableAppList(it)
            }
        }

        myScope.launch {
            // Loads the order lists first, then the added-state map; both read from OCarDataStore.
            loadCachedAppsOrder()
            loadCachedAddedApps()
        }
    }

    /**
     * Cancelling the scope stops all three collectors, so later certified-app changes no longer
     * reach the lists. Clearing the code map means ids may get new identifier codes if entries are
     * built again.
     */
    fun recycle() {
        if (myScope.isActive) {
            myScope.cancel()
        }

        appIdentifierCodeMap.clear()
        _appsFlow.value = listOf()
        _installedAppFlow.value = listOf()
        _installableAppFlow.value = listOf()
    }

    /**
     * 处理指定包名的 App 状态变化
     */
    fun onAppStateChangeByPackageName(packageName: String, appAction: AppAction = AppAction.NONE) {
        // Several entries can share one package name, because ids of the form "pkg#sub" are
        // stripped to "pkg"; each match is updated and rebuilt in turn.
        val appList = appsFlow.value
        val apps = appList.filter {
            it.packageName == packageName
        }
        if (apps.isNotEmpty()) {
            apps.forEach {
                updateAppAddedState(it, appAction)
                // rebuildApp reads appsFlow.value again on each call, so the replacement made for
                // one match is kept when the next match is rebuilt.
                rebuildApp(it)
            }
        }
    }

    /**
     * 处理指定 ID 的 App 状态变化
     */
    fun onAppStateChangeById(id: String, appAction: AppAction = AppAction.NONE) {
        // Only the first entry with this id is handled; an unknown id is ignored.
        val app = appsFlow.value.firstOrNull { it.id == id } ?: return
        updateAppAddedState(app, appAction)
        rebuildApp(app)
    }

    /**
     * 获取已安装应用的添加状态，null 代表没有记录
     */
    fun isAppAdded(appId: String): Boolean? {
        // A null result means no record exists, and buildAppInfo then falls back to
        // !isExperimental.
        return appAddedStateMap[appId]
    }

    /**
     * 更新应用添加状态
     */
    fun updateAppIsAdded(newApps: List<OCarAppInfo>) {
        // Copies only isAdded from newApps, matched by id, and ignores their other fields. It
        // changes only the in-memory list, leaving appAddedStateMap and the stored data untouched.
        val tempList = appsFlow.value.toMutableList()
        var isChanged = false
        tempList.forEach { app ->
            val newApp = newApps.firstOrNull { it.id == app.id } ?: return@forEach
            if (app.isAdded != newApp.isAdded) {
                isChanged = true
                val newAppInfo = app.copy(isAdded = newApp.isAdded)
                tempList[tempList.indexOf(app)] = newAppInfo
            }
        }

        // Emits only when at least one flag differs, so callers passing unchanged data cause no
        // downstream recomputation.
        if (isChanged) {
            _appsFlow.value = tempList
        }
    }

    /**
     * 获取要添加到副屏的应用列表
     */
    fun getToBeAddedApps(): List<OCarAppInfo> {
        val apps = installedApps
        // Yields installed apps whose stored flag is false; ids with no record or with true are
        // skipped. For example, {a=true, b=false} gives only b, if b is installed. The result
        // follows map iteration order.
        return appAddedStateMap.map { entry ->
            val isAdded = entry.value
            apps.firstOrNull { it.id == entry.key && !isAdded }
        }.filterNotNull()
    }

    /**
     * 更新已安装应用列表
     */
    internal fun updateInstalledAppList(allApps: List<OCarAppInfo>) {
        // NEED_UPDATE entries are excluded here, including installed ones whose car entry Intent
        // did not resolve.
        val installedApps = allApps.filter { it.installState == InstallState.INSTALLED && !it.isHidden }
        _installedAppFlow.value = installedApps.sortApps(appOrders)
    }

    /**
     * 更新可安装应用列表
     */
    internal fun updateInstallableAppList(allApps: List<OCarAppInfo>) {
        val installableApps = allApps.filter {
            // 未安装或需更新、可安装、未隐藏三层过滤
            (it.installState == InstallState.NOT_INSTALLED || it.installState == InstallState.NEED_UPDATE)
                    && it.installable
                    && !it.isHidden
        }

        // No sorting is applied; the order is the same as in appsFlow.
        _installableAppFlow.value = installableApps
    }

    /**
     * 根据列表更新App列表数据
     */
    internal suspend fun updateAppList(certifiedAppList: List<CertifiedAppInfo>) = withContext(Dispatchers.Main) {
        // Builds one entry per certified record in record order. withContext(Main) keeps the flow
        // writes and the shared maps that buildAppInfo reads on the main thread.
        val appInfoList = certifiedAppList.mapNotNull { buildAppInfo(it) }.toMutableList()
        Log.d(TAG, "app list updated, size: ${appInfoList.size}")
        // 添加内部应用
        appInfoList.addAll(INTERNAL_APP_LIST)
        _appsFlow.value = appInfoList
    }

    /**
     * 构造 App 信息
     */
    fun buildAppInfo(certifiedAppInfo: CertifiedAppInfo): OCarAppInfo {
        // The id is the record's package name exactly as given and may carry a "#suffix". It keys
        // every list, map and code, while the stripped packageName is used for PackageManager
        // lookups.
        val id = certifiedAppInfo.appPackageName
        val identifierCode = buildIdentifierCode(id)
        val packageName = getPackageNameCompat(id)
        val appPrimaryCategory = convertAppPrimaryCategory(certifiedAppInfo.appType)
        val appSecondaryCategory = convertAppSecondaryCategory(certifiedAppInfo.secondaryAppType)
        val launchType = convertLaunchType(certifiedAppInfo)
        val supportDriveMode = certifiedAppInfo.supportDriveMode
        val supportCarPlusMode = certifiedAppInfo.supportCarPlusMode
        val supportCarFusion = certifiedAppInfo.supportCarFusion
        // Media-browser apps always count as dual-capable; virtual-display apps start from the
        // record's flag, which the installed branch may narrow by version.
        var supportDualApp = when (launchType) {
            LaunchType.MEDIA_BROWSER_SERVICE -> {
                true
            }
            LaunchType.VIRTUAL_DISPLAY -> {
                certifiedAppInfo.supportDoubleOpen
            }
        }
        val isExperimental = certifiedAppInfo.experimentalApp
        val isEntertainment = certifiedAppInfo.entertainmentApp
        val name = certifiedAppInfo.appName
        val pm = context().packageManager
        // A null result is treated as not installed and selects the NOT_INSTALLED branch below.
        val packageInfo = PackageUtils.getPackageActivitiesInfo(pm, packageName)
        val appStoreInfo = buildAppStoreAppInfo(certifiedAppInfo)
        // 与固定排序有关
        val fixedSortPosition = getAppSortPosition(id)
        // 与不可安装列表有关
        val installable = isInstallable(id)
        val noHistory = isNoHistory(id)
        // 与隐藏列表有关
        val hidden = isHidden(id)
        // 用于判断版本更新
        val expectVersionCode = certifiedAppInfo.appVersionCode
        // Falls back to 0 when the package is missing, so the entry's version reads 0.
        val currentVersionCode = packageInfo?.longVersionCode ?: 0L
        var launchParams: LaunchParams? = null
        var portParams: PortParams?
        try {
            launchParams = JsonUtil.parseJsonObject(
                certifiedAppInfo.launchParams,
                object : TypeToken<LaunchParams>() {}
            )
            portParams = launchParams?.let {
                JsonUtil.parseJsonObject(
                    it.port.toString(),
                    object : TypeToken<PortParams>() {}
                )
            }
        } catch (e: Throwable) {
            Log.d(TAG, "parse $packageName launch params failed $e")
            portParams = null
        }

        // The version gate: with 100 installed and 120 expected the entry is NEED_UPDATE, with no
        // icon or Intents; with 120 or more installed it takes the installed branch.
        val appInfo = if (packageInfo == null || currentVersionCode < expectVersionCode) {
            // 未安装或版本需要更新
            OCarAppInfo(
                id = id,
                identifierCode = identifierCode,
                packageName = packageName,
                name = name,
                version = currentVersionCode,
                minVersion = expectVersionCode,
                primaryCategory = appPrimaryCategory,
                secondaryCategory = appSecondaryCategory,
                launchType = launchType,
                sortPosition = fixedSortPosition,
                supportDriveMode = supportDriveMode,
                supportCarCastMode = supportCarPlusMode,
                supportCarFusion = supportCarFusion,
                supportDoubleOpen = supportDualApp,
                installable = installable,
                isEntertainmentApp = isEntertainment,
                isExperimentalApp = isExperimental,
                installState = if (packageInfo == null) InstallState.NOT_INSTALLED else InstallState.NEED_UPDATE,
                noHistory = noHistory,
                isHidden = hidden,
                portParams = portParams,
                appStoreAppInfo = appStoreInfo,
            )
        } else {
            // 已安装，校验合法性
            var installState = InstallState.INSTALLED
            // Only virtual-display apps are narrowed. For example, doubleOpenMinVersionCode 500
            // with 480 installed turns dual support off.
            if (launchType == LaunchType.VIRTUAL_DISPLAY && supportDualApp) {
                // 双开支持基于版本进行确认，旧版不兼容
                supportDualApp = packageInfo.longVersionCode >= certifiedAppInfo.doubleOpenMinVersionCode
            }

            // 构造车载入口 Intent
            val startIntent = buildLaunchIntent(
                id = id,
                packageName = packageName,
                launchType = launchType,
                param = launchParams,
                appCategory = appPrimaryCategory,
            )

            // Intent 合法校验
            if (startIntent == null) {
                Log.w(TAG, "No valid car entry found in $packageName.")
                // Intent 不合法则设置为需更新，不符合预期的错误状态
                installState = InstallState.NEED_UPDATE
            }
            // Passes the possibly null startIntent; getIcon then falls back to the application
            // icon.
            val icon = getIcon(packageName, pm, packageInfo, startIntent)
            // 构造地图预览Intent，仅地图应用生效
            val mapPreviewIntent = if (appPrimaryCategory == AppPrimaryCategory.MAP) buildMapPreviewIntent(packageName) else null
            val appUpdateTime = getAppUpdateTime(packageInfo)
            // A stored record wins. Otherwise non-experimental apps default to added and
            // experimental apps to not added.
            val isAdded = appAddedStateMap[id] ?: !isExperimental
            convertAppDisplayParams(certifiedAppInfo.displayParams)
            // 构造深层链 Intent
            val deepLinkStartIntent = buildDeepLinkIntent(id, startIntent)
            // Non-map apps have no preview Intent, so previewIntent stays null for them.
            val sdkDeepLinkStartIntent = buildDeepLinkIntent(id, mapPreviewIntent)
            // Non-null only for the one package checked in buildPreferredLaunchIntent, and only if
            // that Intent resolves.
            val sdkStartIntent = buildPreferredLaunchIntent(packageName)
            Log.d(TAG, "buildPreferredLaunchIntent $sdkStartIntent")

            // 构造应用
            OCarAppInfo(
                id = id,
                identifierCode = identifierCode,
                packageName = packageName,
                name = name,
                version = packageInfo.longVersionCode,
                minVersion = expectVersionCode,
                primaryCategory = appPrimaryCategory,
                secondaryCategory = appSecondaryCategory,
                launchType = launchType,
                sortPosition = fixedSortPosition,
                supportDriveMode = supportDriveMode,
                supportCarCastMode = supportCarPlusMode,
                supportCarFusion = supportCarFusion,
                supportDoubleOpen = supportDualApp,
                installable = installable,
                isEntertainmentApp = isEntertainment,
                isExperimentalApp = isExperimental,
                installState = installState,
                noHistory = noHistory,
                isHidden = hidden,
                iconDrawable = icon,
                launchIntent = deepLinkStartIntent,
                launchIntentPreferred = sdkStartIntent,
                previewIntent = sdkDeepLinkStartIntent,
                updateTime = appUpdateTime,
                isAdded = isAdded,
                portParams = portParams,
                appStoreAppInfo = appStoreInfo,
                localExperiment = certifiedAppInfo.localExperiment,
            )
        }

        return appInfo
    }

    /**
     * 处理 AAOS App 使用 packageName#subActivityName 的情况
     */
    private fun getPackageNameCompat(id: String): String {
        // Ids without "#" are returned unchanged; for others the part before the first "#" is
        // used, so "a.b#c" becomes "a.b".
        return if (id == "com.heytap.speechassist#video") {
            "com.heytap.speechassist"
        } else if (id.contains("#")) {
            // 处理 AAOS App 使用 packageName#subActivityName 的情况
            id.split("#")[0]
        } else {
            id
        }
    }

    private fun buildAppStoreAppInfo(certifiedAppInfo: CertifiedAppInfo): AppStoreAppInfo? {
        // Records without an icon URL get no store info at all, whatever their other store fields
        // are.
        val iconUrl = certifiedAppInfo.iconUrl ?: return null
        val size = certifiedAppInfo.size  // 大小
        val developer = certifiedAppInfo.developer  // 开发者
        val versionName = certifiedAppInfo.verName  // 版本名
        return AppStoreAppInfo(iconUrl, size, developer, versionName)
    }

    // 构造身份码
    private fun buildIdentifierCode(id: String): Int {
        // Codes are cached per id, so rebuilding an entry returns the same code as before.
        var identifierCode = appIdentifierCodeMap[id]
        // 已存在则使用
        if (identifierCode != null) return identifierCode

        // Candidates are tried in order: abs of the id's hash, abs of the reversed id's hash, then
        // abs of their sum. For "ab" these are 97*31+98 = 3105, then "ba" 98*31+97 = 3135, then
        // 6240.
        identifierCode = Math.abs(id.hashCode())
        // 未占用则使用
        if (!appIdentifierCodeMap.containsValue(identifierCode)) {
            appIdentifierCodeMap[id] = identifierCode
            return identifierCode
        }

        // hashCode 已占用 反向字符串 hashCode
        identifierCode = Math.abs(id.reversed().hashCode())
        // 未占用则使用
        if (!appIdentifierCodeMap.containsValue(identifierCode)) {
            appIdentifierCodeMap[id] = identifierCode
            return identifierCode
        }

        // 反向字符串也被占用 正反字符串 hashCode 相加
        identifierCode = Math.abs(id.hashCode() + id.reversed().hashCode())
        // 未占用则使用
        if (!appIdentifierCodeMap.containsValue(identifierCode)) {
            appIdentifierCodeMap[id] = identifierCode
            return identifierCode
        }

        // 还无法确保正反字符串 hashCode 相加不被占用，则记录 Bug，返回 0
        Log.e(TAG, "build $id identifier code fail, use 0")
        // Zero is not stored, so the next build of the same id runs the whole search again.
        return 0
    }

    // 获取 App 图标
    private fun getIcon(
        pkgName: String,
        pm: PackageManager,
        pkg: PackageInfo,
        startIntent: Intent?,
    ): Drawable? {
        var appIconResource = 0
        // Takes the icon of the first activity that resolves the launch Intent; an activity
        // without its own icon yields 0.
        if (startIntent != null) {
            val ress = pm.queryIntentActivities(startIntent, 0)
            if (ress.isNotEmpty()) {
                val res = ress[0]
                val activityInfo = res.activityInfo
                if (activityInfo != null) {
                    // 活动句柄
                    appIconResource = activityInfo.iconResource
                }
            }
        }

        // Zero means no activity icon was found, so the application icon is used instead.
        if (appIconResource == 0) {
            // 应用句柄
            appIconResource = pkg.applicationInfo.icon
        }

        // Android's PackageManager.getDrawable returns null when the resource cannot be loaded, so
        // the entry may have no icon.
        return pm.getDrawable(pkgName, appIconResource, pkg.applicationInfo)
    }

    private fun convertLaunchType(certifiedAppInfo: CertifiedAppInfo): LaunchType {
        // Numeric codes from the record: 0 means virtual display, 1 means media browser service,
        // and any other value is logged and treated as virtual display.
        return when (certifiedAppInfo.launchType) {
            0 -> LaunchType.VIRTUAL_DISPLAY
            1 -> LaunchType.MEDIA_BROWSER_SERVICE
            else -> {
                Log.d(TAG, "unsupported launchType ${certifiedAppInfo.launchType}, suppose as cast app")
                LaunchType.VIRTUAL_DISPLAY
            }
        }
    }

    /**
     * 构造内部应用地图App启动 Intent
     */
    private fun buildMapPreviewIntent(packageName: String): Intent? {
        // Uses the external action with the preview category, whatever the package, and adds the
        // UCAR and PREVIEW extras only when it resolves to an explicit activity; otherwise it
        // returns null.
        val intent = Intent().apply {
            setPackage(packageName)
            setAction(EXTERNAL_APP_LAUNCH_ACTION)
            addCategory(EXTERNAL_APP_LAUNCH_MAP_PREVIEW_CATEGORY)
        }

        // 解析预览 Intent
        val previewIntent = PackageUtils.resolveForExplicitActivityIntent(intent)
        previewIntent?.putExtra(KEY_IS_UCAR_MODE, true)
        previewIntent?.putExtra(KEY_MAP_SCREEN_MODE, MapScreenMode.PREVIEW)
        return previewIntent
    }

    private fun isInternalApp(packageName: String): Boolean {
        // Decides the default action and category in buildVirtualDisplayLaunchIntent.
        return INTERNAL_APP_NAME_PREFIXES.any { packageName.startsWith(it) }
    }

    private fun buildLaunchIntent(
        id: String,
        packageName: String,
        launchType: LaunchType,
        param: LaunchParams?,
        appCategory: AppPrimaryCategory,
    ): Intent? {
        // Media-browser apps resolve to a service Intent and all others to an activity Intent; a
        // null result makes buildAppInfo mark the app NEED_UPDATE.
        val startIntent = when (launchType) {
            LaunchType.MEDIA_BROWSER_SERVICE -> {
                buildMediaServiceLaunchIntent(packageName, param)
            }
            LaunchType.VIRTUAL_DISPLAY -> {
                buildVirtualDisplayLaunchIntent(id, packageName, param, appCategory)
            }
        }

        return startIntent
    }

    /**
     * 构造虚拟屏启动 Intent
     */
    private fun buildVirtualDisplayLaunchIntent(
        id: String,
        packageName: String,
        param: LaunchParams?,
        appCategory: AppPrimaryCategory,
    ): Intent? {
        // A className in LaunchParams yields an explicit Intent, which is used only if
        // PackageManager resolves it.
        val customizeIntent: Intent? = param?.className?.let {
            // 先尝试自定义入口 Intent
            Intent().apply { setClassName(packageName, it) }
        }
        val pm = context().packageManager
        // 存在自定义处理
        val startIntent = if (customizeIntent != null && pm.resolveActivity(customizeIntent, 0) != null) {
            customizeIntent
        } else {
            // 该 ID 的自定义入口无效时不回退到默认入口
            if (id == "com.heytap.speechassist#video" && customizeIntent != null) {
                return null
            }

            // 自定义入口不存在或不合法，寻找默认入口
            val defaultIntent = Intent().apply {
                setPackage(packageName)
                val isInternalApp = isInternalApp(packageName)
                val actionName = param?.actionName
                    ?: if (isInternalApp) INTERNAL_APP_LAUNCH_ACTION else EXTERNAL_APP_LAUNCH_ACTION
                setAction(actionName)
                val categoryName = param?.categoryName
                    ?: if (isInternalApp) INTERNAL_APP_LAUNCH_CATEGORY else EXTERNAL_APP_LAUNCH_CATEGORY
                addCategory(categoryName)
            }
            // 解析车载入口 Intent
            PackageUtils.resolveForExplicitActivityIntent(defaultIntent)
        }
        // 车载入口 Intent 添加注入车机时必要添加的参数
        startIntent?.apply {
            // 百度地图处理
            if (packageName == "com.baidu.BaiduMap") {
                putExtra(KEY_BAIDU_MAP_IS_SQUARE_SCREEN, true)
            }

            // The custom class Intent has no action set, so it never receives these extras;
            // neither does a default Intent whose LaunchParams action differs from both car
            // actions.
            if (action == INTERNAL_APP_LAUNCH_ACTION ||
                    action == EXTERNAL_APP_LAUNCH_ACTION) {
                // 标记 Ucar 模式
                putExtra(KEY_IS_UCAR_MODE, true)

                // 地图特殊处理
                if (appCategory == AppPrimaryCategory.MAP) {
                    // 全屏模式
                    putExtra(KEY_MAP_SCREEN_MODE, MapScreenMode.FULL_SCREEN)
                }
            }

            // 竖屏小窗启动
            var supportVerticalLaunch = false
            try {
                // The port value is parsed again here on its own; a null port gives null from Gson
                // and leaves vertical launch off.
                val portParams = Gson().fromJson(param?.port, PortParams::class.java)
                if (portParams?.keep == true) {
                    supportVerticalLaunch = true
                }
            } catch (e: Throwable) {
                Log.d(TAG, "parse $packageName port params failed")
            }
            // 标记竖屏持续兼容
            if (supportVerticalLaunch) {
                putExtra(KEY_KEEP_IN_VERTICAL, true)
            }
        }

        // 增加基础启动标记
        return startIntent?.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    }

    /**
     * 构造媒体会话启动 Intent
     */
    private fun buildMediaServiceLaunchIntent(
        packageName: String,
        param: LaunchParams?,
    ): Intent? {
        // Same custom-then-default order as the virtual-display case, but the custom Intent is
        // resolved as a service and gets no extras or flags.
        val customizeIntent: Intent? = param?.className?.let {
            // 先尝试自定义入口 Intent
            Intent().apply { setClassName(packageName, it) }
        }
        val pm = context().packageManager
        // 存在自定义处理
        if (customizeIntent != null && pm.resolveService(customizeIntent, 0) != null) {
            return customizeIntent
        }

        // 自定义入口不存在或不合法，寻找默认入口
        val defaultIntent = Intent().apply {
            setPackage(packageName)
            // Without a LaunchParams action the standard MediaBrowserService action is used.
            val actionName = param?.actionName ?: MEDIA_SERVICE_ACTION
            setAction(actionName)
        }
        return PackageUtils.resolveForExplicitServiceIntent(defaultIntent)
    }

    private fun convertAppPrimaryCategory(categoryName: String?): AppPrimaryCategory {
        // Matching ignores case via Locale.ROOT. Null gives OTHER silently; an unknown name gives
        // OTHER with a log line.
        val name = categoryName?.lowercase(Locale.ROOT) ?: return AppPrimaryCategory.OTHER

        return when (name) {
            "media" -> AppPrimaryCategory.MEDIA
            "map" -> AppPrimaryCategory.MAP
            "voice_assistant" -> AppPrimaryCategory.VOICE_ASSISTANT
            "other" -> AppPrimaryCategory.OTHER

            else -> {
                Log.d(TAG, "Unknown app primary category: $categoryName, suppose it is other")
                AppPrimaryCategory.OTHER
            }
        }
    }

    private fun convertAppSecondaryCategory(categoryName: String?): AppSecondaryCategory {
        // Same rules as the primary category: case-insensitive, with null or unknown names giving
        // OTHER.
        val name = categoryName?.lowercase(Locale.ROOT) ?: return AppSecondaryCategory.OTHER

        return when (name) {
            "media" -> AppSecondaryCategory.MEDIA
            "tool" -> AppSecondaryCategory.TOOL
            "travel" -> AppSecondaryCategory.TRAVEL
            "smart_service" -> AppSecondaryCategory.SMART_SERVICE
            "im" -> AppSecondaryCategory.IM
            "financial" -> AppSecondaryCategory.FINANCIAL
            "video" -> AppSecondaryCategory.VIDEO
            "healthy" -> AppSecondaryCategory.HEALTHY
            "news" -> AppSecondaryCategory.NEWS
            "life" -> AppSecondaryCategory.LIFE
            "game" -> AppSecondaryCategory.GAME
            "map" -> AppSecondaryCategory.MAP
            "education" -> AppSecondaryCategory.EDUCATION
            "shopping" -> AppSecondaryCategory.SHOPPING
            "voice_assistant" -> AppSecondaryCategory.VOICE_ASSISTANT
            "other" -> AppSecondaryCategory.OTHER
            "office" -> AppSecondaryCategory.OFFICE
            "system" -> AppSecondaryCategory.SYSTEM
            "meeting" -> AppSecondaryCategory.MEETING
            else -> {
                Log.d(TAG, "Unknown app secondary category: $categoryName, suppose it is other")
                AppSecondaryCategory.OTHER
            }
        }
    }

    private fun convertAppDisplayParams(displayParams: String?): AppDisplayParams {
        val certifiedParams: CertifiedAppDisplayParams? = JsonUtil.parseJsonObject(
            displayParams,
            object : TypeToken<CertifiedAppDisplayParams>() {}
        )
        // Unparseable or missing JSON gives default AppDisplayParams.
        val params = certifiedParams ?: return AppDisplayParams()
        return AppDisplayParams(
            screenSizeType = convertAppDisplayScreenSizeType(params.screenSizeType),
            displayFlag = convertAppDisplayFlag(params.displayFlag),
        )
    }

    /**
     * 展示屏幕类型转换
     */
    private fun convertAppDisplayScreenSizeType(screenSizeType: String?): AppDisplayScreenSizeType {
        // Matching is case-sensitive: only an exact "pad" gives PAD, and everything else, null
        // included, gives FULL.
        return when (screenSizeType) {
            "pad" -> AppDisplayScreenSizeType.PAD
            "full" -> AppDisplayScreenSizeType.FULL
            else -> AppDisplayScreenSizeType.FULL
        }
    }

    private fun convertAppDisplayFlag(flag: String?): AppDisplayFlag? {
        // Unknown or null flags give null rather than a default flag.
        return when (flag) {
            "dualWindow" -> AppDisplayFlag.DUAL_WINDOW
            "compatWindow" -> AppDisplayFlag.COMPAT_WINDOW
            else -> null
        }
    }

    /**
     * Takes the later of the two times, so firstInstallTime 1000 with lastUpdateTime 900 gives
     * 1000.
     */
    private fun getAppUpdateTime(pi: PackageInfo) =
        pi.lastUpdateTime.coerceAtLeast(pi.firstInstallTime)

    // 适用于固定排序逻辑，分数越小越靠前
    private fun getAppSortPosition(carAppId: String): Int {
        // For example, OCAR_BACK_HOME_APP.id gives 0, and any id not in the map gives
        // Int.MAX_VALUE.
        return FIXED_SORT_POSITION_MAP.getOrElse(carAppId) { Int.MAX_VALUE }
    }

    // 是否可安装应用
    private fun isInstallable(carAppId: String): Boolean {
        return carAppId !in NOT_INSTALLABLE_APP_LIST
    }

    // 是否不保留历史的应用
    private fun isNoHistory(carAppId: String): Boolean {
        return carAppId in NO_HISTORY_APP_LIST
    }

    // 是否隐藏应用
    private fun isHidden(carAppId: String): Boolean {
        return carAppId in HIDDEN_APP_LIST
    }

    /**
     * 基于原始 AppInfo 重新构建 App 信息
     */
    private fun rebuildApp(appInfo: OCarAppInfo) {
        // Entries without a certified record, such as the internal ones, are left as they are.
        // updateAppAddedState must run first, because buildAppInfo reads isAdded from
        // appAddedStateMap.
        val certifiedApp = certifiedAppList.firstOrNull { it.appPackageName == appInfo.id } ?: return
        val tempList = appsFlow.value.toMutableList()
        val newAppInfo = buildAppInfo(certifiedApp)
        // The old entry is found by equality; if the list has changed since appInfo was read and
        // no equal entry remains, nothing is emitted.
        val index = tempList.indexOf(appInfo)
        if (index > -1) {
            tempList[index] = newAppInfo
            _appsFlow.value = tempList
        }
    }

    // 在副屏应用列表排序的格式
    data class AppOrderInfo(val id: String)

    /**
     * 已安装应用排序，当前保持原有顺序
     */
    private fun List<OCarAppInfo>.sortApps(orders: List<AppOrderInfo>): List<OCarAppInfo> {
        return this
    }

    /**
     * 更新本地存储的本机应用排序
     */
    fun updateInstalledAppsOrder(sortedApps: List<OCarAppInfo>) {
        val newOrder = sortedApps.map { AppOrderInfo(it.id) }
        // List equality checks ids in order, so an identical order causes no write.
        if (appOrders == newOrder) {
            Log.d(TAG, "New order is same as the current, no need update")
            return
        }

        appOrders = newOrder
        // Persisted before the in-memory list is re-emitted.
        dataStore.setValue(PREF_KEY_INSTALLED_APPS_ORDER, newOrder)
        // 已安装应用变化，重新计算顺序
        _installedAppFlow.value = installedApps.sortApps(appOrders)
        Log.d(TAG, "Installed apps updated by orders: $appOrders")
    }

    /**
     * 在应用启动时加载本地排序
     */
    private suspend fun loadCachedAppsOrder() {
        // A missing stored value gives an empty list.
        appOrders = dataStore.getValue(
            PREF_KEY_INSTALLED_APPS_ORDER, object : TypeToken<List<AppOrderInfo>>() {}
        ) ?: listOf()

        localExpAppsOrder = dataStore.getValue(
            PREF_KEY_LOCAL_EXP_APPS_ORDER, object : TypeToken<List<AppOrderInfo>>() {}
        ) ?: listOf()

        // 如果应用列表已经建立，则立即应用本地排序
        if (installedApps.isNotEmpty()) {
            // Applied only if apps were built before loading finished; otherwise the next appsFlow
            // emission handles it.
            _installedAppFlow.value = installedApps.sortApps(appOrders)
            Log.d(TAG, "Installed apps updated by cached orders")
        }
    }

    /**
     * 在应用启动时加载本地添加状态
     */
    private suspend fun loadCachedAddedApps() {
        // A missing stored map gives an empty mutable map.
        appAddedStateMap = dataStore.getValue(
            PREF_KEY_INSTALLED_APPS_ADDED_STATE, object : TypeToken<Map<String, Boolean>>() {}
        )?.toMutableMap() ?: mutableMapOf()
        // The experimental list below seeds the map only while no added-state records exist, so it
        // is used at most until the first record is stored.
        if (appAddedStateMap.isNotEmpty()) return
        // 首次更新
        dataStore.getValue(
            PREF_KEY_INSTALLED_ADDED_EXPERIMENTAL_APPS, object : TypeToken<List<String>>() {}
        )?.takeIf { it.isNotEmpty() }?.let { firstAddedExpApps ->
            firstAddedExpApps.forEach { appAddedStateMap[it] = true }
            // Each listed id is marked added and the seeded map is persisted right away.
            updateCachedAddedApps()
        }
    }

    /**
     * 更新应用添加状态
     */
    private fun updateAppAddedState(appInfo: OCarAppInfo, appAction: AppAction) {
        val appId = appInfo.id
        // DELETE removes the record so the next build falls back to the default; REMOVE stores
        // false only if the app is currently added; ADD stores true only if it is not. Each change
        // is persisted immediately.
        when (appAction) {
            AppAction.DELETE -> {
                if (appAddedStateMap.containsKey(appId)) {
                    appAddedStateMap.remove(appId)
                    updateCachedAddedApps()
                }
            }
            AppAction.REMOVE -> {
                if (appInfo.isAdded) {
                    appAddedStateMap.remove(appId)
                    appAddedStateMap[appId] = false
                    updateCachedAddedApps()
                }
            }
            AppAction.ADD -> {
                if (!appInfo.isAdded) {
                    appAddedStateMap[appId] = true
                    updateCachedAddedApps()
                }
            }
            else -> Log.d(TAG, "no need to handle $appAction")
        }
    }

    /**
     * 更新本地应用添加状态
     */
    private fun updateCachedAddedApps() {
        // Writes the whole map under one key each time, not only the changed entry.
        dataStore.setValue(PREF_KEY_INSTALLED_APPS_ADDED_STATE, appAddedStateMap)
    }

    /**
     * 构造 SDK 适配的优选启动 Intent
     */
    private fun buildPreferredLaunchIntent(packageName: String): Intent? {
        // Only this one package gets a preferred Intent, built from the preferred action and the
        // internal category; it is null unless it resolves to an explicit activity.
        return if (packageName == "com.android.contacts") {
            Intent().apply {
                setPackage(packageName)
                setAction(INTERNAL_APP_PREFERRED_LAUNCH_ACTION)
                addCategory(INTERNAL_APP_LAUNCH_CATEGORY)
            }?.let {
                // 解析车载入口 Intent
                PackageUtils.resolveForExplicitActivityIntent(it)
            }
        } else {
            null
        }
    }

    /**
     * 更新本地体验应用排序
     */
    fun updateLocalExperimentAppsOrder(localAppsOrder: List<OCarAppInfo>) {
        // Same compare-then-persist pattern as updateInstalledAppsOrder, but stored under the
        // experimental-order key.
        val newOrder = localAppsOrder.map { AppOrderInfo(it.id) }
        if (localExpAppsOrder == newOrder) {
            Log.d(TAG, "New experiment app order is same as the current, no need update")
            return
        }

        localExpAppsOrder = newOrder
        dataStore.setValue(PREF_KEY_LOCAL_EXP_APPS_ORDER, newOrder)
        _installedAppFlow.value = installedApps.sortApps(appOrders)
        Log.d(TAG, "Installed apps updated by experiment app orders: $localAppsOrder")
    }

    private fun buildDeepLinkIntent(id: String, originIntent: Intent?): Intent? {
        if (originIntent == null) return null

        return originIntent
    }
}
