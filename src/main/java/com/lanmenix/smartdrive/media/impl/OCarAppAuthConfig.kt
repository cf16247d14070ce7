/*
 * Keeps the certified car app list as a StateFlow, filled at construction from the stored server
 * copy or else a bundled asset. A forever-observer on the running mode clears the intercept flag
 * on every change and starts a fetch attempt whenever the mode is not idle. Each attempt raises a
 * counter that cancelFetchFromRemoteServer lowers, and all jobs stop only when it reaches zero.
 * When offline, an attempt parks a collector on network status that retries on reconnect. All
 * coroutines share one Main scope, and recycle detaches the observer and cancels them.
 */
package com.lanmenix.smartdrive.media.impl

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.Process
import android.util.Log
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.data.CertifiedAppInfo
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.net.NetworkMonitor
import com.lanmenix.smartdrive.utils.JsonUtil
import com.lanmenix.smartdrive.utils.OCarDataStore
import com.lanmenix.smartdrive.utils.PrivacyUtil
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.io.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 车载应用管理，包括对应用授权状态的管理
 */
class OCarAppAuthConfig(private val dataStore: OCarDataStore) {
    companion object {
        private const val TAG = "OCarAppAuthConfig"
        private const val REMOTE_CACHE_FILE = "remote_certified_cache.json"
        private const val LOCAL_CACHE_FILE = "certified_app_list.json"

        /** 系统预装应用包名前缀，这些应用不追加到本地实验应用列表中 */
        private val SYSTEM_APP_PREFIX = listOf(
            "com.android.", "com.oplus.", "com.oppo.",
            "com.lanmenix.", "com.oneplus.", "com.heytap."
        )
    }
    /**
     * Every coroutine here runs on the main thread, so the job fields and the list flow are only
     * written there; loadCache moves just its reads to IO with withContext.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var privacyStateJob: Job? = null
    private var networkConnectStatusChangeJob: Job? = null
    private var fetchRemoteServerJob: Job? = null

    /** 认证应用列表 */
    private val certifiedAppListFlow : MutableStateFlow<List<CertifiedAppInfo>> = MutableStateFlow(emptyList())

    private val hasRemoteUpdated = AtomicBoolean(false)
    /**
     * 是否需要拦截认证应用列表更新
     **/
    private val needInterceptCertifiedAppListUpdate = AtomicBoolean(false)
    /**
     * When true, a new fetch attempt ends at once; the only shown write sets it back to false at
     * the end of an intercepted update.
     */
    private val isFetching = AtomicBoolean(false)
    /**
     * Counts started fetch attempts minus cancel requests, never below zero;
     * cancelFetchFromRemoteServer tears down every job only when it returns to zero.
     */
    private val fetchCounts: AtomicInteger = AtomicInteger(0)

    /**
     * The flag is reset before the mode check, so any mode change, idle included, ends
     * interception set through setInterceptCertifiedAppListUpdate.
     */
    private val runningModeObserver = Observer<Int> { runMode ->
        needInterceptCertifiedAppListUpdate.set(false)
        if (runMode != RunningMode.OCAR_RUNNING_MODE_IDLE) {
            fetchFromRemoteServerIfNeeded()
        }
    }

    init {
        Log.d(TAG, "init")
        //从缓存获取配置信息
        loadCache()
        // observeForever ignores lifecycles, so the observer stays registered until recycle
        // removes it.
        RunningMode.runningMode.observeForever(runningModeObserver)
    }

    /**
     * 观察隐私状态
     */
    private fun observerPrivacyState() {
        cancelPrivacyStateJob()
        // The job cancels itself after the first true value, so a later revoke-then-agree does not
        // fetch again; false values are ignored.
        privacyStateJob = scope.launch {
            PrivacyUtil.get().privacyStateFlow.collect {  agree ->
                if (agree) {
                    Log.d(TAG, "user has allowed privacy, fetch data")
                    fetchFromRemoteServerIfNeeded()
                    cancelPrivacyStateJob()
                }
            }
        }
    }

    fun recycle() {
        Log.d(TAG, "recycle")
        RunningMode.runningMode.removeObserver(runningModeObserver)
        cancelJobs()
    }

    fun getCertifiedApps(): StateFlow<List<CertifiedAppInfo>> = certifiedAppListFlow

    /**
     * 追加本地安装的非认证应用到已认证应用列表末尾，作为实验应用。
     * 通过 [LauncherApps.getActivityList] 获取所有可启动Activity，
     * 过滤掉认证列表中已有的包名及系统预装应用，其余应用构造 CertifiedAppInfo 追加到末尾。
     */
    private fun appendLocalExperimentAppList(remoteList: List<CertifiedAppInfo>): List<CertifiedAppInfo> {
        try {
            // Any failure here, such as a missing service or a failed query, is caught below and
            // the incoming list is returned unchanged.
            val launcherApps = context().getSystemService(LauncherApps::class.java)
            // 返回用户可见的所有桌面 Activity，按包名去重
            val allActivityList = launcherApps.getActivityList(null, Process.myUserHandle())
                .distinctBy { it.componentName.packageName }
            val remotePackageSet = remoteList.map { it.appPackageName }.toHashSet()
            // 过滤本地所有安装的应用
            val localExperimentActivityList = allActivityList.filter { activityInfo ->
                val packageName = activityInfo.componentName.packageName
                // Example: with remote [com.x] and launcher packages com.x, com.android.settings
                // and org.y, only org.y survives: com.x is already certified and
                // com.android.settings matches a system prefix.
                remotePackageSet.contains(packageName).not() && SYSTEM_APP_PREFIX.none { packageName.startsWith(it) }
            }
            Log.d(TAG, "getLocalApps launcherActivities: ${localExperimentActivityList.size}")
            // 追加到末尾
            return remoteList + localExperimentActivityList.map { parseLauncherApp(it) }
        } catch (e: Exception) {
            Log.e(TAG, "getLocalApps error", e)
            return remoteList
        }
    }

    /** 将 LauncherActivityInfo 构造为 CertifiedAppInfo */
    private fun parseLauncherApp(info: LauncherActivityInfo): CertifiedAppInfo {
        val packageName = info.componentName.packageName
        val className = info.componentName.className
        val appName = info.label.toString()
        // The version is fixed to "0" and the launch parameters carry only the activity class name
        // as JSON; both experiment flags are set, so convertCertifiedAppList would give it
        // supportCarFusion false.
        return CertifiedAppInfo(
            appName = appName,
            appPackageName = packageName,
            appVersion = "0",
            launchParams = "{\"className\":\"${className}\"}",
            appType = "other",
            secondaryAppType = "other",
            localExperiment = true,
            experimentalApp = true
        )
    }

    /**
     * Only IOException is caught; a missing or unreadable asset yields null instead of an
     * exception.
     */
    private fun readPreset(): String? = try {
        context().assets.open(LOCAL_CACHE_FILE).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        Log.d(TAG, "read preset certified app list failed. ${e.message} ")
        null
    }

    private fun loadCache() {
        scope.launch {
            // The reads run on IO, and the result is assigned to the flow back on Main once the
            // block returns.
            certifiedAppListFlow.value = withContext(Dispatchers.IO) {
                val type = object : TypeToken<List<CertifiedAppInfo>>() {}
                // 优先读取云端缓存配置
                var result: List<CertifiedAppInfo>? = dataStore.getValue(REMOTE_CACHE_FILE, type)
                Log.d(TAG, "load cache = $result")
                // 读取本地认证列表作为默认配置
                if (result.isNullOrEmpty()) {
                    // An empty stored list counts as missing, so a cached empty list still falls
                    // back to the bundled preset.
                    result = JsonUtil.parseJsonObject(readPreset(), type)
                }
                if (result.isNullOrEmpty()) {
                    Log.d(TAG, "Load cache failed.")
                    emptyList()
                } else {
                    Log.d(TAG, "Load cache success.")
                    result
                }
            }
        }
    }

    private fun cancelJobs() {
        cancelPrivacyStateJob()
        removeNetworkConnectStateChangeObserver()
        cancelFetchRemoteServerJob()
    }

    private fun cancelPrivacyStateJob() {
        privacyStateJob?.cancel()
        privacyStateJob = null
    }

    private fun cancelFetchRemoteServerJob() {
        fetchRemoteServerJob?.cancel()
        fetchRemoteServerJob = null
    }

    private fun convertCertifiedAppList(newData: List<CertifiedAppInfo>): List<CertifiedAppInfo> {
        // Any incoming supportCarFusion value is overwritten. Example: supportCarPlusMode true and
        // experimentalApp false give true unless the package is one of the two excluded names.
        val apps = newData.map { data ->
            // 只有当应用支持驾驶舱并且不为实验App时，驾驶舱融合模式才可为true
            val cockpitFusion = data.supportCarPlusMode
                    && !data.experimentalApp
                    && data.appPackageName != "com.ximalaya.ting.android"
                    && data.appPackageName != "com.android.contacts"

            data.copy(appType = data.appType, supportCarFusion = cockpitFusion)
        }
        return apps
    }

    /**
     * 是否拦截 App授权信息 更新
     */
    private fun interceptCertifiedAppListUpdate(appList: List<CertifiedAppInfo>): Boolean {
        // With interception off, false is returned and the current list is left alone.
        if (needInterceptCertifiedAppListUpdate.get().not()) {
            return false
        }
        // Diff by package name: current entries left in removedAppList are absent from the new
        // list, entries left in addedAppList are new packages, and matched pairs that differ go to
        // updatedAppList.
        val certifiedApps = certifiedAppListFlow.value.toMutableList()
        val certifiedAppMap = certifiedApps.associateBy { it.appPackageName }
        val removedAppList = certifiedApps.toMutableList()
        val updatedAppList = mutableListOf<CertifiedAppInfo>()
        val addedAppList = appList.toMutableList()
        appList.forEach { newApp ->
            certifiedAppMap[newApp.appPackageName]?.let { certifiedApp ->
                removedAppList.remove(certifiedApp)
                addedAppList.remove(newApp)
                if (certifiedApp != newApp) {
                    updatedAppList.add(newApp)
                }
            }
        }
        Log.d(
            TAG, "removedAppList: ${removedAppList.map { it.appPackageName }}"
                    + ", updatedAppList: ${updatedAppList.map { it.appPackageName }}"
                    + ", addedAppList: ${addedAppList.map { it.appPackageName }}"
        )
        // A change that only adds packages is not intercepted: false is returned and nothing is
        // merged.
        if (removedAppList.isEmpty() && updatedAppList.isEmpty()) {
            return false
        }
        // 仅为已更新的应用补充新支持的能力，已移除的应用保留在列表中
        updatedAppList.forEach { app ->
            val certifiedApp = certifiedApps.firstOrNull { it.appPackageName == app.appPackageName }
            certifiedApp ?: return@forEach
            // Only the first missing capability in the order fusion, car-plus, drive is granted
            // per update; other field changes are dropped. Example: current A with both fusion and
            // car-plus false, new A with both true, gives A with fusion true and car-plus still
            // false.
            val newApp = when {
                // 支持融合模式
                certifiedApp.supportCarFusion.not()
                        && app.supportCarFusion -> certifiedApp.copy(supportCarFusion = true)
                // 支持驾驶舱模式
                certifiedApp.supportCarPlusMode.not()
                        && app.supportCarPlusMode -> certifiedApp.copy(supportCarPlusMode = true)
                // 支持驾驶模式
                certifiedApp.supportDriveMode.not()
                        && app.supportDriveMode -> certifiedApp.copy(supportDriveMode = true)
                else -> null
            }
            newApp?.let { certifiedApps[certifiedApps.indexOf(certifiedApp)] = it }
        }
        if (addedAppList.isNotEmpty()) {
            certifiedApps.addAll(addedAppList)
        }
        // The merged list keeps removed apps, applies granted capabilities and appends new
        // packages; true signals the update was handled here.
        certifiedAppListFlow.value = certifiedApps
        isFetching.set(false)
        return true
    }

    internal fun fetchFromRemoteServerIfNeeded() {
        // The field is overwritten on each call; Main dispatches the body later, so the assignment
        // lands first and cancelFetchRemoteServerJob inside the body cancels this same job.
        fetchRemoteServerJob = scope.launch {
            Log.d(TAG, "fetch from remote server if needed, fetch counts: ${fetchCounts.get()}")
            // The count rises before the isFetching check, so ignored attempts also need a
            // matching cancel.
            fetchCounts.set(fetchCounts.get() + 1)
            if (isFetching.get()) {
                Log.d(TAG, "fetch from remote server now, ignore this request")
                cancelFetchRemoteServerJob()
                return@launch
            }
            PrivacyUtil.get().getPrivacyState()
            // Online, any pending reconnect collector is dropped; offline, one is installed so the
            // attempt repeats when the network returns.
            if (NetworkMonitor.isConnected) {
                removeNetworkConnectStateChangeObserver()
            } else {
                Log.d(TAG, "network is not connected, fetch from remote server later")
                addNetworkConnectStateChangeObserver()
            }
        }
    }

    internal fun cancelFetchFromRemoteServer() {
        Log.d(TAG, "cancel fetch from remote server, fetch counts: ${fetchCounts.get()}")
        // Extra cancels leave the count at zero and cancel the jobs again; the next fetch restarts
        // the count at one.
        if (fetchCounts.get() > 0) {
            fetchCounts.set(fetchCounts.get() - 1)
        }
        if (fetchCounts.get() == 0) {
            cancelJobs()
        }
    }

    /**
     * Uses the key loadCache reads first, so a saved list wins over the preset on the next start.
     */
    private fun saveCache(data: List<CertifiedAppInfo>) {
        dataStore.setValue(REMOTE_CACHE_FILE, data)
    }

    private fun addNetworkConnectStateChangeObserver() {
        // Removing first keeps at most one network collector alive.
        removeNetworkConnectStateChangeObserver()
        networkConnectStatusChangeJob = scope.launch {
            // Each true status starts a new attempt, which removes this collector when the network
            // is connected.
            NetworkMonitor.networkConnectStatusFlow.collect { networkConnectStatus ->
                if (networkConnectStatus) {
                    fetchFromRemoteServerIfNeeded()
                }
            }
        }
    }

    private fun removeNetworkConnectStateChangeObserver() {
        networkConnectStatusChangeJob?.cancel()
        networkConnectStatusChangeJob = null
    }

    /**
     * 设置是否拦截App列表更新
     */
    fun setInterceptCertifiedAppListUpdate(intercept: Boolean) {
        // The value holds until the next running-mode change resets it to false.
        this.needInterceptCertifiedAppListUpdate.set(intercept)
    }
}
