/*
 * Runs the MediaAbility playback commands through the shared session manager and per-package media
 * browser connections. Plain transport commands act only when a session already has something
 * playing. The execute*Intent variants instead fall back to connecting to one fixed app's playback
 * service and calling play. Search playback picks an app (the given one, or the recent media app),
 * connects its browser within a time limit, sends a play-from-search request, waits for the first
 * search-result event and maps its code onto PlayFromSearchResult. A start attempt counts as
 * successful by polling hasNowPlaying over a short window.
 */
package com.lanmenix.smartdrive.media.ablity

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Observer
import com.lanmenix.smartdrive.SmartDriveFullApp
import com.lanmenix.smartdrive.data.LaunchType
import com.lanmenix.smartdrive.data.MediaSessionEventData
import com.lanmenix.smartdrive.media.MediaBrowserConnection
import com.lanmenix.smartdrive.media.MediaBrowserController
import com.lanmenix.smartdrive.media.MediaManager
import com.lanmenix.smartdrive.media.MediaSessionManager
import com.lanmenix.smartdrive.media.ablity.MediaAbility.PlayFromSearchResult
import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.Utils
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull

class MediaAbilityImpl : MediaAbility {
    /**
     * Taken once from MediaManager when the object is built; every "is something playing" check
     * and every transport command goes through it.
     */
    private val sessionManager: MediaSessionManager = MediaManager.sessionManager

    companion object {
        const val ONE_WEEK_IN_MILLIS = 604800000
        /**
         * Used for explicit searches, and for default search when quick feedback is not requested
         * (false or null).
         */
        private const val DEFAULT_SEARCH_TIMEOUT = 10000L
        /**
         * Upper bound for connectMediaService; when it expires the method returns null, which
         * callers report as OTHERS or false.
         */
        private const val SERVICE_CONNECT_TIMEOUT = 8000L


        private const val DEFAULT_LAUNCH_APP_WAIT_TIME = 5000L
        private const val SPECIAL_LAUNCH_APP_WAIT_TIME = 10000L

        /**
         * Shorter search wait, used for keyword-based default search and for default search when
         * needQuickFeedback is true.
         */
        private const val SEARCH_TIMEOUT_FOR_DEFAULT_PLAY = 3000L
        private const val MEDIA_KEY_EVENT_AUTO_PLAY_WAIT_TIME = 12000L

        private const val ONE_DAY_IN_MILLIS: Int = 1000 * 60 * 60 * 24

        /**
         * Codes carried by SearchResult events; searchForPlay returns them and playFromSearch maps
         * them onto PlayFromSearchResult.
         */
        private const val SEARCH_SUCCESS_HAS_DATA = 1
        private const val SEARCH_SUCCESS_NO_DATA = 0
        private const val SEARCH_FAIL = 2
        private const val SEARCH_ERROR_NOT_SUPPORT = 3

        private const val TAG = "MediaAbilityImpl"
        /**
         * Packages listed here get a preset keyword instead of an empty query in
         * playFromDefaultSearch.
         */
        private val NOT_SUPPORT_DEFAULT_SEARCH_APPS =
            listOf("cmccwm.mobilemusic", "com.heytap.music") // 不支持默认搜索，需要关键字
        private val PLAY_BY_MEDIA_KEY_APPS = listOf("com.kugou.android", "com.tencent.qqmusic")
        private val LONG_LAUNCH_APPS = listOf(
            "com.kugou.android", "com.ximalaya.ting.android", "fm.qingting.qtradio"
        )
    }

    /**
     * True for every package not listed in NOT_SUPPORT_DEFAULT_SEARCH_APPS, including unknown
     * ones.
     */
    private fun isSupportDefaultSearch(packageName: String): Boolean =
        NOT_SUPPORT_DEFAULT_SEARCH_APPS.contains(packageName).not()

    /**
     * Resumes the app's last media first, and runs the search only if no session is playing within
     * one second. The search is flagged as auto play, so playback that has started meanwhile is
     * not replaced.
     */
    private suspend fun playByDefaultBrowserMediaApp(
        appInfo: OCarAppInfo, needQuickFeedback: Boolean? = true
    ): Boolean {
        return continueLastPlay(appInfo) || playFromDefaultSearch(
            appInfo, needQuickFeedback, isFromAutoPlay = true
        )
    }

    /**
     * Apps that reject an empty search get the keyword as both the query and the "presetList"
     * slot, always with the short timeout. Other apps get an empty query and empty slots, with the
     * timeout chosen by needQuickFeedback.
     */
    private suspend fun playFromDefaultSearch(
        appInfo: OCarAppInfo, needQuickFeedback: Boolean? = true, isFromAutoPlay: Boolean = false
    ): Boolean {
        val playFromSearchResult = if (!isSupportDefaultSearch(appInfo.packageName)) {
            val keyWord = getSuggestMusicKeyWords(appInfo.packageName)
            val slots = Bundle().apply {
                putString("presetList", keyWord)
            }
            playFromSearch(
                query = keyWord,
                slots = slots,
                appInfo = appInfo,
                searchTimeout = SEARCH_TIMEOUT_FOR_DEFAULT_PLAY,
                isFromAutoPlay
            )
        } else {
            val searchTimeout = if (needQuickFeedback == true) {
                SEARCH_TIMEOUT_FOR_DEFAULT_PLAY
            } else {
                DEFAULT_SEARCH_TIMEOUT
            }
            playFromSearch("", Bundle(), appInfo, searchTimeout, isFromAutoPlay)
        }
        // SUCCESS only means a result was reported; the extra one-second wait checks that playback
        // actually began.
        return (playFromSearchResult == PlayFromSearchResult.SUCCESS &&
                waitNowPlayingWithTimeout(1000L))
    }

    /**
     * Returns one preset keyword for one package and a different one for every other package.
     */
    private fun getSuggestMusicKeyWords(packageName: String): String =
        if (packageName == "com.heytap.music") "推荐" else "私人"

    /**
     * Returns false when no connection can be created, the browser does not connect in time, or
     * the root media id is "noPermissions". Otherwise it sends play and waits up to one second for
     * a now-playing session.
     */
    private suspend fun continueLastPlay(appInfo: OCarAppInfo): Boolean {
        LogUtils.d(TAG, "continue play last media")

        val connection = MediaManager.getOrCreateMediaBrowserConnection(appInfo.packageName)
            ?: return false
        val browser = connectMediaService(connection)
        if (browser == null || connection.rootMediaId.value == "noPermissions") {
            return false
        }
        browser.play()
        return waitNowPlayingWithTimeout(1000L)
    }

    /**
     * Checks once right away, then polls every 50 ms for timeoutInMs / 50 rounds. For example,
     * 1000 ms gives 20 polls, and a timeout below 50 ms gives only the first check.
     */
    private suspend fun waitNowPlayingWithTimeout(timeoutInMs: Long): Boolean {
        if (hasNowPlaying()) {
            return true
        }
        var count = (timeoutInMs / 50L).toInt()
        while (count > 0) {
            delay(50L)
            count -= 1
            if (hasNowPlaying()) {
                return true
            }
        }
        return false
    }

    override suspend fun playFromSearch(
        query: String, slots: Bundle, appInfo: OCarAppInfo?
    ): PlayFromSearchResult {
        // With no app given, the recent media app is used; explicit searches always use
        // DEFAULT_SEARCH_TIMEOUT and are never treated as auto play.
        return if (appInfo == null) {
            playFromSearchByDefaultApp(query, slots, DEFAULT_SEARCH_TIMEOUT)
        } else {
            playFromSearch(
                query = query,
                slots = slots,
                appInfo = appInfo,
                searchTimeout = DEFAULT_SEARCH_TIMEOUT,
                isFromAutoPlay = false
            )
        }
    }

    private suspend fun playFromSearchByDefaultApp(
        query: String, slots: Bundle, searchTimeout: Long
    ): PlayFromSearchResult {
        // The recent app must use a media browser service; any other launch type ends with OTHERS
        // without trying to connect.
        val appInfo = getCarRecentMediaApp()
        val appInfoTmp = if (appInfo == null) {
            LogUtils.i(TAG, "playFromSearch failed, no default app found.")
            null
        } else if (appInfo.launchType != LaunchType.MEDIA_BROWSER_SERVICE) {
            LogUtils.i(TAG, "playFromSearch failed, ${appInfo.packageName} has no media service.")
            null
        } else {
            appInfo
        }
        if (appInfoTmp == null) {
            return PlayFromSearchResult.OTHERS
        }
        return playFromSearch(
            query = query,
            slots = slots,
            appInfo = appInfoTmp,
            searchTimeout = searchTimeout,
            isFromAutoPlay = false
        )
    }

    /**
     * The steps run in order: get the connection, connect within the time limit, then read the
     * root id for the permission check, and only then search.
     */
    private suspend fun playFromSearch(
        query: String, slots: Bundle, appInfo: OCarAppInfo, searchTimeout: Long,
        isFromAutoPlay: Boolean = false,
    ): PlayFromSearchResult {
        LogUtils.d(TAG, "playFromSearch: $query")

        val connection = MediaManager.getOrCreateMediaBrowserConnection(appInfo.packageName)
        if (connection == null) {
            LogUtils.d(TAG, "MediaBrowser is null")
            return PlayFromSearchResult.OTHERS
        }
        val browser = connectMediaService(connection)
        if (browser == null) {
            LogUtils.d(TAG, "playFromSearch failed, can not connect ${appInfo.packageName}.")
            return PlayFromSearchResult.OTHERS
        }

        if (connection.rootMediaId.value == "noPermissions") {
            LogUtils.d(TAG, "${appInfo.packageName} has no permission now.")
            return PlayFromSearchResult.NO_PERMISSION
        }

        val searchResult = searchForPlay(browser, query, slots, searchTimeout)
        LogUtils.d(TAG, "playFromSearch: searchResult=$searchResult")
        // 1 plays the result and gives SUCCESS, 0 gives NO_MATCH, 2 and 3 give NOT_SUPPORT, a null
        // (no result in time) gives TIMEOUT, and any other code gives OTHERS.
        return when (searchResult) {
            SEARCH_SUCCESS_HAS_DATA -> {
                // During auto play, a session may start while the search runs, for example from
                // the play request sent in continueLastPlay. That playback is kept, and
                // playSearchResult is skipped.
                if (isFromAutoPlay && hasNowPlaying()) {
                    LogUtils.d(TAG, "playFromSearch: already auto playing")
                    return PlayFromSearchResult.SUCCESS
                }
                browser.playSearchResult()
                return PlayFromSearchResult.SUCCESS
            }
            SEARCH_SUCCESS_NO_DATA -> PlayFromSearchResult.NO_MATCH
            SEARCH_ERROR_NOT_SUPPORT, SEARCH_FAIL -> PlayFromSearchResult.NOT_SUPPORT
            null -> PlayFromSearchResult.TIMEOUT
            else -> PlayFromSearchResult.OTHERS
        }
    }

    /**
     * Each plain transport command does nothing and returns false when no session is playing;
     * unlike the execute*Intent methods, none of them launches a fallback app.
     */
    override fun play(): Boolean = if (hasNowPlaying()) {
        sessionManager.play()
        true
    } else false

    override fun pause(): Boolean = if (hasNowPlaying()) {
        sessionManager.pause()
        true
    } else false

    override fun next(): Boolean = if (hasNowPlaying()) {
        sessionManager.next()
        true
    } else false

    override fun previous(): Boolean = if (hasNowPlaying()) {
        sessionManager.previous()
        true
    } else false

    override fun switchPlayState(): Boolean = if (hasNowPlaying()) {
        sessionManager.switchPlayState()
        true
    } else false

    /**
     * When nothing is playing, the request goes to executeDefaultMediaIntent together with
     * needQuickFeedback.
     */
    override suspend fun executePlayIntent(needQuickFeedback: Boolean?): Boolean {
        val isHasNowPlaying = hasNowPlaying()
        LogUtils.d(TAG, "executePlayIntent hasNowPlaying:$isHasNowPlaying")
        return if (isHasNowPlaying) {
            sessionManager.play()
            true
        } else executeDefaultMediaIntent(needQuickFeedback)
    }

    /**
     * When nothing is playing, pause, next and previous also fall back to starting playback in the
     * fixed app.
     */
    override suspend fun executePauseIntent(): Boolean {
        LogUtils.d(TAG, "executePauseIntent")
        return if (hasNowPlaying()) {
            sessionManager.pause()
            true
        } else executeDefaultMediaIntent()
    }

    override suspend fun executeNextIntent(): Boolean {
        LogUtils.d(TAG, "executeNextIntent")
        return if (hasNowPlaying()) {
            sessionManager.next()
            true
        } else executeDefaultMediaIntent()
    }

    override suspend fun executePreviousIntent(): Boolean {
        LogUtils.d(TAG, "executePreviousIntent")
        return if (hasNowPlaying()) {
            sessionManager.previous()
            true
        } else executeDefaultMediaIntent()
    }

    private fun hasNowPlaying(): Boolean = sessionManager.hasNowPlaying()

    override suspend fun executeSwitchPlayState(): Boolean {
        return if (hasNowPlaying()) {
            sessionManager.switchPlayState()
            true
        } else executeDefaultMediaIntent()
    }

    private suspend fun executeDefaultMediaIntent(needQuickFeedback: Boolean? = false): Boolean =
        playMedia()

    /**
     * Returns false when the fixed package is not installed (NameNotFoundException) or is
     * disabled. Otherwise it connects to that package's named playback service, calls play if the
     * connection succeeds, and returns whether any session is playing within one second.
     */
    private suspend fun playMedia(): Boolean {
        val packageManager = SmartDriveFullApp.getContext().packageManager
        try {
            val applicationInfo = packageManager.getApplicationInfo("com.heytap.music", 0)
            if (!applicationInfo.enabled) {
                Utils.logd("MediaAbilityImpl", "playMedia return false")
                return false
            }
            val cnMediaAppInfo = ComponentName(
                "com.heytap.music", "com.allsaints.music.player.thirdpart.ucar.MediaPlaybackService"
            )
            val connection = MediaManager.getOrCreateMediaBrowserConnection(cnMediaAppInfo)
            val browser = connectMediaService(connection)
            browser?.play()
            LogUtils.d(TAG, "play, waiting metadata update")
        } catch (ex: PackageManager.NameNotFoundException) {
            // 包名没有对应的应用时捕获异常
            Utils.loge("MediaAbilityImpl", "NameNotFoundException" + ex.message)
            return false
        }
        return waitNowPlayingWithTimeout(1000)
    }

    private suspend fun executeDefaultMediaIntentForMediaBrowserApp(
        appInfo: OCarAppInfo, needQuickFeedback: Boolean? = true
    ): Boolean = playByDefaultBrowserMediaApp(
        appInfo, needQuickFeedback
    ) || hasNowPlaying()

    /**
     * Null when appAbility is null or reports no recent media app.
     */
    private fun getCarRecentMediaApp(): OCarAppInfo? =
        OCarAbilityManager.appAbility?.getRecentMediaApp()

    private suspend fun showNotInstallPage() {

    }

    // 返回 1=SEARCH_SUCCESS_HAS_DATA；0=SEARCH_SUCCESS_NO_DATA；2=SEARCH_FAIL；3=SEARCH_ERROR_NOT_SUPPORT；null超时
    private suspend fun searchForPlay(
        controller: MediaBrowserController, query: String, slots: Bundle, timeout: Long
    ): Int? = withTimeoutOrNull(timeout) {
        // Changes the caller's bundle in place, so the flag stays in slots after the call.
        slots.putBoolean("UCAR", true)
        // The request goes out first; then the code waits for the first SearchResult event and
        // skips other event types. Because the whole block runs under withTimeoutOrNull, a missing
        // event gives null.
        controller.playFromSearch(query, slots)
        controller.searchSessionEvent.filterIsInstance<MediaSessionEventData.SearchResult>()
            .firstOrNull()?.resultCode.also { resultCode ->
                LogUtils.d(TAG, "searchForPlay resultCode=$resultCode")
            }
    }

    /**
     * Returns the current controller at once if there is one. Otherwise it starts the connection
     * and observes the controller LiveData until it holds a non-null value, or until the timeout
     * cancels the wait.
     */
    private suspend fun connectMediaService(connection: MediaBrowserConnection): MediaBrowserController? {
        return withTimeoutOrNull(SERVICE_CONNECT_TIMEOUT) {
            suspendCancellableCoroutine { cont ->
                if (connection.mediaBrowserController.value != null) {
                    cont.resume(connection.mediaBrowserController.value!!)
                } else {
                    // MainScope runs on the main thread, which LiveData requires for
                    // observeForever. Cancelling the continuation (for example on timeout) cancels
                    // this scope, which closes the flow, and awaitClose then removes the observer.
                    val scope = MainScope()
                    cont.invokeOnCancellation { scope.cancel() }
                    scope.launch {
                        callbackFlow<MediaBrowserController?> {
                            connection.connect()
                            // Null values are ignored, so only a ready controller completes the
                            // wait.
                            val observer = Observer<MediaBrowserController?> { browser ->
                                if (browser != null) {
                                    LogUtils.d(TAG, "mediaBrowserController is ready")
                                    trySend(browser)
                                }
                            }
                            connection.mediaBrowserController.observeForever(observer)
                            awaitClose {
                                LogUtils.d(TAG, "removeObserver connectionObserver")
                                connection.mediaBrowserController.removeObserver(observer)
                            }
                        }.collect { browser ->
                            LogUtils.d(TAG, "mediaBrowserController is $browser")
                            // Guards against resuming twice. cancel ends the collecting coroutine,
                            // which closes the callbackFlow and unregisters the observer.
                            if (cont.isActive) {
                                cont.resume(browser)
                                cancel("finished")
                            }
                        }
                    }
                }
            }
        }
    }
}
