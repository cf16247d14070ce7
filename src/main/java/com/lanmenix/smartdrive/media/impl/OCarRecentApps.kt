/*
 * Tracks which app counts as most recently used, both overall and for each supported primary
 * category, and exposes each as a StateFlow seeded with DEFAULT_CAR_APP_ID. At construction a
 * main-thread coroutine first restores category picks from the data store, then re-validates every
 * pick whenever the added-installed app list changes; a running-mode observer triggers the same
 * re-validation. Re-validation clears cached entries whose app no longer matches their category,
 * replaces invalid category picks with a cached or default app, and then sets the overall pick to
 * the category pick with the latest use time. The public setRecentApp writes both levels and
 * persists the category entry, and recycle undoes the scope and the forever observer.
 */
package com.lanmenix.smartdrive.media.impl

import android.util.Log
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.data.InstallState
import com.lanmenix.smartdrive.media.OCarAppManager
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import com.lanmenix.smartdrive.media.internal.OCarAppManagerUtils
import com.lanmenix.smartdrive.utils.OCarDataStore
import com.lanmenix.smartdrive.utils.PackageUtils
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OCarRecentApps(private val dataStore: OCarDataStore) {
    companion object {
        private const val TAG = "OCarRecentApps"
        const val DEFAULT_CAR_APP_ID = "com.heytap.music"

        /**
         * Only these categories get a slot in the two maps below, and isSupportSetToRecentApp
         * rejects apps of any other primary category.
         */
        private val SUPPORT_SET_RECENT_APP_CATEGORY_LIST = listOf(
            AppPrimaryCategory.MAP,
            AppPrimaryCategory.MEDIA,
            AppPrimaryCategory.OTHER,
            AppPrimaryCategory.INTERNAL_COMMON,
            AppPrimaryCategory.CONTACT
        )

        /**
         * A category whose string form is MEDIA gives RECENT_MEDIA_APP_CACHE, which holds a
         * CachedRecentApp; the _STORE key read by getOldCacheKey holds a bare id string instead.
         */
        fun getCacheKey(category: AppPrimaryCategory) =
            "RECENT_${category.toString().uppercase(Locale.getDefault())}_APP_CACHE"
        fun getOldCacheKey(category: AppPrimaryCategory) =
            "RECENT_${category.toString().uppercase(Locale.getDefault())}_APP_STORE"
    }

    /**
     * The collector below runs on the main thread, the same thread on which LiveData delivers
     * running-mode changes.
     */
    private val flowScope = MainScope()

    private val _recentAppFlow = MutableStateFlow(DEFAULT_CAR_APP_ID)
    val recentAppFlow: StateFlow<String> = _recentAppFlow.asStateFlow()

    /**
     * The flow values are what callers observe through getRecentAppFlow; each is seeded with the
     * default id.
     */
    private val recentPrimaryCachedApps =
        mutableMapOf<AppPrimaryCategory, MutableStateFlow<String>>().apply {
            for (category in SUPPORT_SET_RECENT_APP_CATEGORY_LIST) {
                put(category, MutableStateFlow(DEFAULT_CAR_APP_ID))
            }
        }

    /**
     * Holds each category's pick with its use time; getRecentAppId orders categories by this time,
     * so entries created with 0L rank behind any real timestamp.
     */
    private val cachedRecentPrimaryApps = mutableMapOf<AppPrimaryCategory, CachedRecentApp>().apply {
        for (category in SUPPORT_SET_RECENT_APP_CATEGORY_LIST) {
            put(category, CachedRecentApp(DEFAULT_CAR_APP_ID, 0L))
        }
    }

    /**
     * Unlike the installed-apps collector, this re-validates on every mode value, including idle.
     */
    private val runningModeObserver = Observer<Int> {
        Log.d(TAG, "running mode change: $it")
        updateAllRecentApps()
    }

    init {
        Log.d(TAG, "init")
        // The cache restore finishes before collecting starts, so the first validation already
        // sees the restored picks.
        flowScope.launch {
            initCache()
            OCarAppManager.addedInstalledAppsFlow.collect {
                Log.d(TAG, "added installed apps changed: ${it.size}")
                // Skipping idle mode and empty lists keeps an empty list from resetting every pick
                // to a default.
                if (RunningMode.isIdle() || it.isEmpty()) {
                    return@collect
                }
                updateAllRecentApps()
            }
        }

        // The forever observer keeps this instance reachable until recycle removes it.
        RunningMode.runningMode.observeForever(runningModeObserver)
    }

    fun recycle() {
        Log.d(TAG, "recycle")
        if (flowScope.isActive) {
            flowScope.cancel()
        }

        // After the maps are cleared, getRecentApp(category) goes through the fallback in
        // getRecentAppFlow and returns the default id.
        _recentAppFlow.value = DEFAULT_CAR_APP_ID
        recentPrimaryCachedApps.clear()
        cachedRecentPrimaryApps.clear()

        RunningMode.runningMode.removeObserver(runningModeObserver)
    }

    fun getRecentApp(): String {
        return recentAppFlow.value
    }

    fun getRecentAppFlow(category: AppPrimaryCategory): StateFlow<String> {
        // The fallback is a new flow that nothing updates, so a caller holding it only ever sees
        // the default id.
        return recentPrimaryCachedApps[category]?.asStateFlow()
            ?: MutableStateFlow(DEFAULT_CAR_APP_ID)
    }

    fun getRecentApp(category: AppPrimaryCategory): String {
        return getRecentAppFlow(category).value
    }

    fun setRecentApp(appInfo: OCarAppInfo): Boolean {
        Log.d(TAG, "setRecentApp")
        val carAppId = appInfo.id
        // Both the overall recent app and the category slot take the new id.
        setRecentApp(carAppId)
        // The one-argument form leaves lastUseTime to the CachedRecentApp default.
        val cachedRecentApp = CachedRecentApp(carAppId)
        setRecentApp(appInfo.primaryCategory, cachedRecentApp)
        return true
    }

    private fun updateAllRecentApps() {
        // Order matters: stale cache entries are cleared before updatePrimaryRecentApp may fall
        // back to them, and category picks are settled before updateRecentApp reads them.
        updateCacheAppsPrimaryType()
        updatePrimaryRecentApp()
        updateRecentApp()
    }

    /**
     * If no added app has the cached id as its package name, the looked-up category is null and
     * the entry resets; a cached MEDIA entry whose app is now classed as MAP also resets to the
     * default with time 0. Only the cache map changes here, not the category flows.
     */
    private fun updateCacheAppsPrimaryType() {
        for ((category, cachedRecentApp) in cachedRecentPrimaryApps) {
            val cachedAppPrimaryCategory =
                OCarAppManager.addedInstalledApps.find { it.packageName == cachedRecentApp.carAppId }?.primaryCategory
            if (category != cachedAppPrimaryCategory) {
                cachedRecentPrimaryApps[category] = CachedRecentApp(DEFAULT_CAR_APP_ID, 0L)
            }
        }
    }

    private suspend fun initCache() {
        for (category in SUPPORT_SET_RECENT_APP_CATEGORY_LIST) {
            val primaryCategoryApp = getRecentPrimaryApp(category).value
            // A non-default value means a pick already exists, so it is not overwritten by stored
            // data.
            if (primaryCategoryApp != DEFAULT_CAR_APP_ID) {
                Log.d(TAG, "recent $category app is $primaryCategoryApp, no need read cache")
                continue
            }
            val cachedRecentApp = getCachedRecentApp(getCacheKey(category),oldKey = getOldCacheKey(category))
            if (cachedRecentApp == null || cachedRecentApp.carAppId.isEmpty()) {
                Log.d(TAG, "$category has no cached app")
                continue
            }
            cachedRecentPrimaryApps[category] = cachedRecentApp
            getRecentPrimaryApp(category).value = cachedRecentApp.carAppId
        }
    }

    private fun updateRecentApp() {
        Log.d(TAG, "updateRecentApp")
        // The candidate is the category pick with the latest use time, and it still has to pass
        // the validity checks before becoming the overall pick.
        val carAppId = getRecentAppId()
        val appInfo = getAppInfo(carAppId)
        if (isSupportSetToRecentApp(appInfo)) {
            Log.d(TAG, "$carAppId is valid recent app, set it to recent app")
            setRecentApp(carAppId)
        } else {
            setRecentApp(DEFAULT_CAR_APP_ID)
        }
    }

    private fun updatePrimaryRecentApp() {
        Log.d(TAG, "updatePrimaryRecentApp")
        // A valid pick is kept; an empty pick first tries the cached entry; anything else falls to
        // the first eligible added app of the category, or the default id if none exists.
        for (category in SUPPORT_SET_RECENT_APP_CATEGORY_LIST) {
            val carAppId = getRecentPrimaryApp(category).value
            val appInfo = getAppInfo(carAppId)
            Log.d(TAG, "app:${appInfo?.packageName}")
            if (isSupportSetToRecentApp(appInfo)) {
                Log.d(TAG, "$carAppId is valid recent $category app, no need to update")
                continue
            }
            if (carAppId.isEmpty()) {
                val cachedAppId = cachedRecentPrimaryApps[category]?.carAppId
                if (cachedAppId != null && isSupportSetToRecentApp(getAppInfo(cachedAppId))) {
                    Log.d(TAG, "$category recent app is empty, use cached $cachedAppId instead")
                    setRecentApp(category, cachedRecentPrimaryApps[category]!!)
                    continue
                }
            }
            val defaultApp = getDefaultRecentApp(category)
            Log.d(TAG, "$category recent app defaultApp: $defaultApp ")
            if (defaultApp != null) {
                setRecentApp(category, CachedRecentApp(defaultApp.id, 0L))
            } else {
                setRecentApp(category, CachedRecentApp(DEFAULT_CAR_APP_ID, 0L))
            }
        }
    }

    private fun getRecentAppId(): String {
        // Categories whose flow holds an empty id are never candidates.
        val validApps = recentPrimaryCachedApps.filterValues { it.value.isNotEmpty() }
        // most recently used first
        val sortedApps = validApps.entries.sortedWith { o1, o2 ->
            val o1RecentApp = cachedRecentPrimaryApps[o1.key]
            val o2RecentApp = cachedRecentPrimaryApps[o2.key]
            // Arguments are swapped to sort by descending time, so MAP at 500 and MEDIA at 900
            // puts MEDIA first; sortedWith is stable, so if all times are 0 the first category in
            // list order wins.
            compareValues(
                o2RecentApp?.lastUseTime,
                o1RecentApp?.lastUseTime
            )
        }
        return if (sortedApps.isNotEmpty()) {
            sortedApps.first().value.value
        } else {
            DEFAULT_CAR_APP_ID
        }
    }

    /**
     * For MEDIA, when the package equal to DEFAULT_CAR_APP_ID has activities and is among the
     * added apps, only that package qualifies; otherwise every app of the category passes, as it
     * does for all other categories.
     */
    private fun getDefaultRecentAppPredicate(category: AppPrimaryCategory, app: OCarAppInfo) = when (category) {
        AppPrimaryCategory.MEDIA -> {
            val context = context()
            val packageInfo = PackageUtils.getPackageActivitiesInfo(context.packageManager, "com.heytap.music")
            val oplusMusic = OCarAppManager.addedInstalledAppsFlow.value.find { it.packageName == "com.heytap.music" }
            if (packageInfo != null && oplusMusic != null) {
                app.packageName == "com.heytap.music"
            } else {
                true
            }
        }
        AppPrimaryCategory.OTHER -> {
            true
        }
        else -> {
            true
        }
    }

    private fun getDefaultRecentApp(category: AppPrimaryCategory): OCarAppInfo? {
        // The first match in addedInstalledApps order wins.
        return OCarAppManager.addedInstalledApps.find { appInfo ->
            appInfo.primaryCategory == category &&
                    isSupportSetToRecentApp(appInfo) &&
                    getDefaultRecentAppPredicate(category, appInfo)
        }
    }

    private suspend fun getCachedRecentApp(key: String, oldKey: String? = null): CachedRecentApp? {
        val cachedRecentApp =
            dataStore.getValue(key, object : TypeToken<CachedRecentApp>() {}) as CachedRecentApp?
        if ((cachedRecentApp == null || cachedRecentApp.carAppId.isEmpty()) && oldKey != null) {
            val oldApp = dataStore.getValue(oldKey, "")
            if (oldApp.isNotEmpty()) {
                return CachedRecentApp(oldApp)
            }
        }
        return cachedRecentApp
    }

    private fun setRecentApp(carAppId: String) {
        if (carAppId == _recentAppFlow.value) {
            Log.d(TAG, "the recent app is $carAppId, no need to update")
            return
        }
        _recentAppFlow.value = carAppId
    }

    private fun setRecentApp(category: AppPrimaryCategory, cachedRecentApp: CachedRecentApp) {
        // When the id equals the current flow value the method returns at once, so re-picking the
        // same app keeps its older lastUseTime and persists nothing.
        if (cachedRecentApp.carAppId == getRecentPrimaryApp(category).value) {
            Log.d(TAG, "the recent $category app is ${cachedRecentApp.carAppId}, no need to update")
            return
        }
        getRecentPrimaryApp(category).value = cachedRecentApp.carAppId
        // Comparison uses ==, so an entry equal to the stored one is neither stored again nor
        // written to the data store.
        if (cachedRecentPrimaryApps[category] == cachedRecentApp) {
            Log.d(TAG, "the recent $category cached app is cachedRecentApp, no need to update")
            return
        }
        cachedRecentPrimaryApps[category] = cachedRecentApp

        // This id under OTHER stays in memory only, so initCache cannot restore it after a
        // restart.
        if (category == AppPrimaryCategory.OTHER && cachedRecentApp.carAppId == "com.android.contacts") {
            Log.d(TAG, "os14.0 setRecentApp com.android.contacts not save to dataStore")
            return
        }
        dataStore.setValue(getCacheKey(category), cachedRecentApp)
    }

    private fun getAppInfo(carAppId: String): OCarAppInfo? {
        // Apps that exist but are not added are treated as unknown.
        return OCarAppManager.getAppInfo(carAppId)?.run {
            takeIf { isAdded }
        }
    }

    /**
     * Every check must pass; a null, uninstalled, unadded, no-history or hidden app, one not
     * supported in the current running mode, or one outside the supported categories is rejected.
     */
    private fun isSupportSetToRecentApp(appInfo: OCarAppInfo?): Boolean {
        if (appInfo == null) {
            return false
        }
        if (appInfo.installState != InstallState.INSTALLED) {
            return false
        }
        if (!appInfo.isAdded) {
            return false
        }
        if (appInfo.noHistory) {
            return false
        }
        if (appInfo.isHidden) {
            return false
        }
        if (!OCarAppManagerUtils.isAppSupportedSpecificRunningMode(appInfo)) {
            return false
        }
        if (appInfo.isExperimentalApp && !appInfo.isAdded) {
            return false
        }
        if (!SUPPORT_SET_RECENT_APP_CATEGORY_LIST.contains(appInfo.primaryCategory)) {
            return false
        }
        return true
    }

    /**
     * The category must be present in recentPrimaryCachedApps, or the non-null assertion throws.
     */
    private fun getRecentPrimaryApp(category: AppPrimaryCategory) = recentPrimaryCachedApps[category]!!
}
