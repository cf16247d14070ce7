/*
 * Tracks the platform's active media sessions, picks one controller as the active one, and
 * publishes its metadata, playback state, lyrics, position and supported actions through LiveData.
 * start processes the current session list and then listens for changes. Each list is reduced to
 * one controller per listed package, callbacks are registered on every remaining controller, and a
 * coroutine picks the active controller, with the switch applied on the main thread. Controller
 * callbacks either switch the active controller, when another controller starts playing or
 * buffering, or, for the active controller, refresh nowPlaying and playbackState. Transport,
 * collect and play-mode commands go to a MusicPlayer built for the active controller or to a
 * browser connection. end unregisters everything and resets the published data.
 */
package com.lanmenix.smartdrive.media

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.OnActiveSessionsChangedListener
import android.media.session.PlaybackState
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.data.LaunchType
import com.lanmenix.smartdrive.data.MediaLyricsData
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.utils.getStringSafely
import com.lanmenix.smartdrive.utils.isMainThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 基于android.media.MediaController的实现
 */
class MediaSessionManager {

    companion object {
        private const val TAG = "MediaCore|MediaSessionManager"

        // 媒体图标复用次数规则使用场景固定值
        private const val BITMAP_USE_SCENE = "MEDIA_SESSION"

        private const val DEBUG_ENABLE = false
    }

    /**
     * The controller whose data is published. It is written only by the single-argument
     * setActiveMediaController, which is reached from the reason-taking overload.
     */
    private var activeMediaController: MediaController? = null

    /**
     * Starts as the placeholder from createDummyPlayMetadata and returns to it in
     * resetSessionData.
     */
    val nowPlaying = MutableLiveData(createDummyPlayMetadata())

    /**
     * Derived by convertMediaPlaybackState. It is posted from callbacks, so the value may land
     * after the call returns.
     */
    val playbackState = MutableLiveData(MediaPlaybackState.PLAY_STATE_NONE)

    /**
     * Latest line from the active player's lyrics flow. It is reset to empty when a browser-based
     * player is replaced.
     */
    val lyric = MutableLiveData("")

    /**
     * Latest value from the active player's position flow. It is reset to 0 together with the
     * lyric.
     */
    val position = MutableLiveData(0L)

    /**
     * refreshSupportedActions sets the same HashMap instance every time, so observers hold a map
     * that is later changed in place.
     */
    val supportedPlayActionsMap = MutableLiveData<HashMap<String, Boolean>>(hashMapOf())

    val supportedPlayActions = hashMapOf<String, Boolean>()

    /**
     * Kept so callbacks can be unregistered. It is also the set of controllers a background pick
     * may still switch to; anything missing from it is rejected.
     */
    private val controllerCallbackMappings = hashMapOf<MediaController, MediaControllerCallback>()

    private val _mediaBrowserController = MutableLiveData<MediaBrowserController>()
    val mediaBrowserController: LiveData<MediaBrowserController> = _mediaBrowserController

    /**
     * Set by start and cleared by end; null means not started, and pauseAll then does nothing.
     */
    private var mediaSessionManager: android.media.session.MediaSessionManager? = null

    /**
     * Called with the full new session list. An empty deduplicated result means no change, and the
     * current registrations are left alone.
     */
    private val mediaSessionChangedListener =
        OnActiveSessionsChangedListener { controllers ->
            updateActiveController(deduplicateControllers(controllers))
        }
    /**
     * Created per package by onActiveMediaAppChanged, or lazily by ensureIconReaderReady when
     * still null.
     */
    private var iconReader: MediaDisplayIconReader? = null

    // 强制优选一些指定的App媒体数据
    private val preferredControllerMappings = hashMapOf<String, MediaController>()

    /**
     * Tokens of the last accepted list, used to detect an unchanged list. onSessionDestroyed drops
     * the token of a destroyed cached preferred session.
     */
    private var currentMediaSessionTokens = mutableListOf<MediaSession.Token>()

    /**
     * The in-flight pick from chooseActiveMediaController; each new pick cancels the previous one.
     */
    private var job: Job? = null
    /**
     * Collectors of the player's lyrics and position flows, launched on MainScope.
     */
    private var lyricsJob: Job? = null
    private var positionJob: Job? = null
    private var activeMusicPlayer: MusicPlayer? = null

    /**
     * Holds only the newest voice play or pause request made while the assistant is shown.
     */
    private var pendingVoiceIntentRequest: Runnable? = null

    /**
     * Set when a pick starts and cleared by any switch; the pick applies its result only if the
     * flag is still set. It is volatile because the calling thread and the main thread both touch
     * it.
     */
    @Volatile
    private var pendingChangeActiveControllerFlag = false

    /**
     * True between notifyVoiceAssistantLaunched and notifyVoiceAssistantQuit.
     */
    private var needPendingVoiceIntent = false

    /**
     * 过滤重复的控制器，对部分App（同一App可能同时出现多个控制器）只保留一个优选的控制器
     *
     * @param controllers 获取的最新控制器列表
     * @return 过滤后的控制器列表，该列表中已过滤掉重复的控制器；与上次相比无变化时返回空列表
     */
    private fun deduplicateControllers(controllers: MutableList<MediaController>?): List<MediaController> {
        Log.d(TAG, "processActiveControllers ${controllers?.size}")

        // This reset keeps only the cached entry of the first listed package, so its shadow
        // controller can outlive a list change. Every other entry is rebuilt from the incoming
        // list.
        val isCnr = preferredControllerMappings["com.shinyv.cnr"]
        if (isCnr != null) {
            preferredControllerMappings.clear()
            preferredControllerMappings["com.shinyv.cnr"] = isCnr
        } else {
            preferredControllerMappings.clear()
        }

        // Null or empty input returns empty, which updateActiveController treats as nothing to do.
        if (controllers.isNullOrEmpty()) {
            return emptyList()
        }

        val controllerMap = hashMapOf<String, MediaController>()
        val newTokens = mutableListOf<MediaSession.Token>()

        for (controller in controllers) {
            val packageName = controller.packageName
            Log.d(TAG, "processActiveControllers packageName $packageName $controller")
            // Packages in this list are reduced to one controller each; every other package is
            // taken as given.
            if (packageName in listOf(
                    "com.shinyv.cnr",
                    "com.ximalaya.ting.android",
                    "com.ifeng.fhdt",
                )
            ) {
                // 首次出现时缓存该包名的控制器
                if (!preferredControllerMappings.containsKey(packageName)) {
                    // For the first listed package, a new MediaController is built on the session
                    // token instead of keeping the instance the system passed in.
                    val shadowController = if (packageName == "com.shinyv.cnr") {
                        // 为该会话Token新建一个控制器实例
                        MediaController(context(), controller.sessionToken)
                    } else controller
                    preferredControllerMappings[packageName] = shadowController
                    Log.d(
                        TAG,
                        "cache preferredControllerMappings $packageName ${preferredControllerMappings[packageName]}"
                    )
                } else if (packageName == "com.ximalaya.ting.android" || packageName == "com.ifeng.fhdt") {
                    // 已有缓存时，若新控制器更有效则替换
                    val usefulController = choosePreferredController(controller)
                    // A null result from choosePreferredController keeps the cached controller.
                    if (usefulController != null) {
                        preferredControllerMappings[packageName] = usefulController
                        Log.d(
                            TAG,
                            "change cache preferredControllerMappings $packageName ${preferredControllerMappings[packageName]}"
                        )
                    }
                }

                // 每个包名只加入一个控制器
                if (!controllerMap.containsValue(preferredControllerMappings[packageName])) {
                    controllerMap[packageName] =
                        (preferredControllerMappings[packageName] ?: continue)
                    newTokens.add(preferredControllerMappings[packageName]!!.sessionToken)
                }
            } else {
                // A later controller of the same package overwrites the earlier map entry, while
                // both tokens are still added to newTokens.
                controllerMap[packageName] = controller
                newTokens.add(controller.sessionToken)
            }
        }

        val finalControllers: List<MediaController>
        // Example: stored [t1, t2] and new [t2, t1] count as unchanged and yield an empty list,
        // while new [t1, t2, t3] replaces the stored tokens. The returned controllers follow
        // HashMap order, not input order, which matters where pickMediaController takes the first
        // match.
        if (newTokens.size == currentMediaSessionTokens.size && currentMediaSessionTokens.containsAll(
                newTokens
            )
        ) {
            Log.d(TAG, "activeControllers no change, ignore ")
            finalControllers = emptyList()

        } else {
            currentMediaSessionTokens = newTokens
            finalControllers = controllerMap.values.toList()
        }
        return finalControllers
    }

    /**
     * 在已缓存的控制器与新出现的控制器之间选出更有效的一个
     *
     * @param newController 同一包名下新出现的控制器
     * @return 应替换为的控制器，无需替换时返回null
     */
    private fun choosePreferredController(newController: MediaController): MediaController? {
        val packageName = newController.packageName

        var hasDisplayIconBitmap = false

        /**
         * 如果已有的控制器无图，新的控制器有图，说明还可用，可替换
         * 如果已有的控制器有图，新的控制器无图，不予替换
         */
        val oldController = preferredControllerMappings[packageName]
        // Example: the cached controller has no metadata and the new one has some, so the new one
        // is returned at once.
        if (oldController?.metadata == null && newController.metadata != null) {
            // 已缓存的控制器无数据而新控制器有数据，直接替换
            return newController
        } else {
            // If the cached metadata has any of the three bitmap keys, the cached controller is
            // kept and null is returned below.
            val oldMediaData = oldController?.metadata
            // 判断是否带有图标数据
            hasDisplayIconBitmap = (oldMediaData != null) && (
                    oldMediaData.keySet().contains(MediaMetadata.METADATA_KEY_DISPLAY_ICON) ||
                            oldMediaData.keySet().contains(MediaMetadata.METADATA_KEY_ALBUM_ART) ||
                            oldMediaData.keySet().contains(MediaMetadata.METADATA_KEY_ART)
                    )
        }

        // When neither has a bitmap key, the cached controller is kept; the new one wins only if
        // its metadata carries one.
        if (!hasDisplayIconBitmap) {
            val newMediaData = newController.metadata
            hasDisplayIconBitmap = (newMediaData != null) && (
                    newMediaData.keySet().contains(MediaMetadata.METADATA_KEY_DISPLAY_ICON) ||
                            newMediaData.keySet().contains(MediaMetadata.METADATA_KEY_ALBUM_ART) ||
                            newMediaData.keySet().contains(MediaMetadata.METADATA_KEY_ART)
                    )
            if (hasDisplayIconBitmap) {
                return newController
            }
        }

        return null
    }

    private fun updateActiveController(controllers: List<MediaController>?) {
        Log.d(TAG, "updateActiveController ${controllers?.size}")
        // An empty list is the no-change result of deduplicateControllers, so the existing
        // callbacks stay registered.
        if (controllers.isNullOrEmpty()) return
        // Previous callbacks are removed first, so a controller kept across lists is not called
        // back twice. This also empties preferredControllerMappings.
        clearControllerCallbackMappings()
        controllers.forEachIndexed { index, controller ->
            Log.d(TAG, "[$index] -> packageName:[${controller.packageName}] controllers:$controller")
            val callback = MediaControllerCallback(controller)
            controller.registerCallback(callback)
            controllerCallbackMappings[controller] = callback
        }

        // The pick is asynchronous. Callbacks registered above can switch the active controller
        // first, which clears the pending flag and makes the pick discard its result.
        chooseActiveMediaController(controllers)
    }

    /**
     * Calls that pass only a controller resolve to this overload, because Kotlin prefers the
     * candidate that needs no default argument. The player is rebuilt before the field changes.
     */
    private fun setActiveMediaController(
        value: MediaController?,
    ) {
        updateMusicPlayer(value)
        activeMediaController = value
    }

    private fun updateMusicPlayer(controller: MediaController?) {
        val activeMusicPlayer = activeMusicPlayer
        // Lyrics and position collection are cancelled, and their LiveData cleared, only when the
        // outgoing player is a MediaBrowserMusicPlayer, which is also cleared.
        if (activeMusicPlayer is MediaBrowserMusicPlayer) {
            activeMusicPlayer.clear()
            lyricsJob?.let {
                it.cancel()
                lyric.value = ""
            }
            positionJob?.let {
                it.cancel()
                position.value = 0
            }
        }

        this.activeMusicPlayer = if (controller == null) {
            null
        } else {
            // A new player is built from the package name and controller on every switch; null
            // leaves no player, so the transport methods do nothing.
            MusicPlayerFactory.create(controller.packageName, controller)
        }

        // Collected on MainScope because LiveData.value may only be set on the main thread. A
        // player without a lyrics flow ends the job at once.
        lyricsJob = MainScope().launch {
            val lyricsFlow = this@MediaSessionManager.activeMusicPlayer?.getLyrics() ?: return@launch
            lyricsFlow.collect {
                lyric.value = it
            }
        }
        // Same pattern as the lyrics job, ending at once when the player offers no position flow.
        positionJob = MainScope().launch {
            val positionFlow = this@MediaSessionManager.activeMusicPlayer?.getPosition() ?: return@launch
            positionFlow.collect {
                position.value = it
            }
        }
    }

    /**
     * Returns true when this callback switched the active controller. The switch replays state and
     * metadata with force, so callers stop their own processing. It never switches to the
     * controller that is already active.
     */
    private fun updateActiveControllerIfNeeded(
        controller: MediaController,
        mediaMetadata: MediaMetadata? = null,
        playbackState: PlaybackState? = null,
    ): Boolean {
        Log.d(TAG, "updateActiveControllerIfNeeded [$mediaMetadata] [$playbackState]")
        if (controller == activeMediaController) return false
        // The metadata path passes no playback state to isPreferredController.
        if (mediaMetadata != null) {
            val shouldChangeActiveController = isPreferredController(controller, mediaMetadata)
            if (shouldChangeActiveController) {
                setActiveMediaController(controller, "metadata change")
                Log.d(TAG, "[metadata]change active session to ${controller.packageName}")
                return true
            }
        }
        // The state path passes no metadata, so the package check in isPreferredController is
        // skipped here.
        if (playbackState != null) {
            val shouldChangeActiveController =
                isPreferredController(controller, playbackState = playbackState)
            if (shouldChangeActiveController) {
                setActiveMediaController(controller, "state change")
                Log.d(
                    TAG,
                    "[state]change active session to ${controller.packageName} $controller"
                )
                return true
            }
        }
        return false
    }

    private fun isPreferredController(
        controller: MediaController,
        mediaMetadata: MediaMetadata? = null,
        playbackState: PlaybackState? = null,
    ): Boolean {
        // With metadata given, a controller from another package than the active one is rejected
        // first.
        if (mediaMetadata != null && !isSameMediaPackage(controller)) return false
        // True only when a state is passed and it is buffering or playing. Example: PAUSED gives
        // false, and so does a call with metadata alone.
        return playbackState != null && (playbackState.state == PlaybackState.STATE_BUFFERING || playbackState.state == PlaybackState.STATE_PLAYING)
    }

    private fun readDisplayIcon(
        controller: MediaController,
        mediaMetadata: MediaMetadata,
        oldMetadata: MediaPlayMetadata?,
        isMediaChanged: Boolean,
    ): MediaPlayDisplayIcon? {
        // The reader is told about a new track when the title differs from the shown one.
        ensureIconReaderReady(controller)
        if (isMediaChanged) {
            iconReader!!.onMediaChanged()
        }
        val oldDisplayIcon = oldMetadata?.displayIcon
        // The previous icon is passed to read, and the bitmap use counts are then moved from the
        // old icon to the new one.
        val newDisplayIcon = iconReader!!.read(mediaMetadata, oldDisplayIcon)
        updateMediaBitmapUseCount(oldDisplayIcon, newDisplayIcon)
        return newDisplayIcon
    }

    private fun readCollectState(mediaMetadata: MediaMetadata): Boolean {
        // Only the string "1" under this key means collected; a missing key or any other value
        // gives false.
        return mediaMetadata.getStringSafely("ucar.media.metadata.COLLECT_STATE") == "1"
    }

    private fun updateMediaBitmapUseCount(
        oldDisplayIcon: MediaPlayDisplayIcon?,
        displayIcon: MediaPlayDisplayIcon?,
    ) {
        // Counts change only when the bitmaps differ. Example: old A and new B decrements A, then
        // registers and increments B. Old A and new A does nothing. Old A and new null only
        // decrements A.
        if (oldDisplayIcon?.iconBitmap != displayIcon?.iconBitmap) {
            oldDisplayIcon?.iconBitmap
                ?.let { MediaBitmapAutoRecycler.decreaseUseCount(it, BITMAP_USE_SCENE) }
            displayIcon?.iconBitmap
                ?.let {
                    MediaBitmapAutoRecycler.add(it)
                    MediaBitmapAutoRecycler.increaseUseCount(it, BITMAP_USE_SCENE)
                }
        }
    }

    private fun ensureIconReaderReady(controller: MediaController) {
        if (iconReader == null) {
            iconReader = MediaDisplayIconReader(controller.packageName)
        }
    }

    private fun isSameMediaPackage(controller: MediaController): Boolean {
        // False whenever there is no active controller.
        return activeMediaController?.packageName == controller.packageName
    }

    /**
     * Bound to one controller so each callback can pass it to the outer handlers, which decide
     * whether it is the active one.
     */
    private inner class MediaControllerCallback(private val controller: MediaController) :
        MediaController.Callback() {

        override fun onMetadataChanged(metadata: MediaMetadata?) {
            super.onMetadataChanged(metadata)
            this@MediaSessionManager.onMetadataChanged(controller, metadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackState?) {
            super.onPlaybackStateChanged(state)
            this@MediaSessionManager.onPlaybackStateChanged(controller, state)
        }

        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            this@MediaSessionManager.onSessionDestroyed(controller)
        }
    }

    /**
     * force is true only for the replay after a switch; it skips the switch check so the replay
     * cannot trigger another switch.
     */
    private fun onMetadataChanged(
        controller: MediaController,
        metaData: MediaMetadata?,
        force: Boolean = false,
    ) {
        Log.d(TAG, "onMetadataChanged $controller $force $metaData")
        if (metaData == null) {
            Log.d(TAG, "onMetadataChanged: metadata is null")
            return
        }

        if (!force && updateActiveControllerIfNeeded(controller, metaData)) {
            Log.d(TAG, "onMetadataChanged: changed the active controller")
            return
        }

        // Metadata from controllers that are not active is dropped here.
        if (controller == activeMediaController) {
            val oldMetadata = nowPlaying.value
            val title = getTitle(controller.packageName, metaData)
            // A blank title leaves the current item shown, whether that is a track or the
            // placeholder.
            if (title.isBlank()) {
                Log.d(TAG, "onMetadataChanged: ignore when metadata is not valid.")
                return
            }
            val artist = getArtist(controller.packageName, metaData)
            val packageName = activeMediaController?.packageName
            val displayIcon = readDisplayIcon(
                controller, metaData, oldMetadata,
                isMediaChanged = title != oldMetadata?.title,
            )
            // getLong returns 0 when the metadata has no duration.
            val newMetadata = createPlayMetadata(
                title,
                artist,
                displayIcon,
                metaData.getLong(MediaMetadata.METADATA_KEY_DURATION),
                packageName ?: "",
                readCollectState(metaData)
            )
            // Equal metadata is not emitted again, so observers see no redundant update.
            if (oldMetadata == newMetadata) {
                Log.d(TAG, "onMetadataChanged: no change, ignore")
                return
            }
            Log.d(
                TAG,
                "onMetadataChanged: ${controller.packageName}, $title, $artist, $displayIcon"
            )
            // Set synchronously. During a switch replay this can reach observers before the posted
            // playback state.
            nowPlaying.value = newMetadata
        }
    }

    /**
     * 优先取UCAR标题；网易云音乐未连接MediaBrowser时改用不同的显示标题
     */
    private fun getTitle(packageName: String, mediaMetadata: MediaMetadata): String {
        // The custom title key wins over METADATA_KEY_TITLE. With neither present, the result is
        // empty and onMetadataChanged drops the update.
        var title = mediaMetadata.getStringSafely("ucar.media.metadata.UCAR_TITLE")
            ?: mediaMetadata.getStringSafely(MediaMetadata.METADATA_KEY_TITLE)
        if (title == null) return ""
        // For this one package, while no MediaBrowser connection exists, a non-empty display title
        // that differs replaces the title.
        if (packageName == "com.netease.cloudmusic") {
            if (!MediaManager.isMediaBrowserConnected(packageName)) {
                val displayTitle =
                    mediaMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE)
                if (displayTitle.isNullOrEmpty().not() && title != displayTitle) {
                    title = displayTitle
                }
            }
        }
        return title
    }

    // 网易云音乐未连接MediaBrowser时改用原始的作者字段
    private fun getArtist(packageName: String, mediaMetadata: MediaMetadata): String {
        // The browser connection check mirrors getTitle, so title and artist switch source
        // together.
        var artist = adjustArtist(packageName, mediaMetadata)
        if (packageName == "com.netease.cloudmusic") {
            if (!MediaManager.isMediaBrowserConnected(packageName)) {
                val displayArtist =
                    mediaMetadata.getStringSafely(MediaMetadata.METADATA_KEY_ARTIST)
                if (!displayArtist.isNullOrEmpty() && artist != displayArtist) {
                    artist = displayArtist
                }
            }
        }
        return artist
    }

    // 网易云音乐取原始作者字段中从最后一次匹配处开始的部分
    private fun adjustArtist(packageName: String, mediaMetadata: MediaMetadata): String {
        // The custom artist key wins, then METADATA_KEY_ARTIST; with neither the result is empty.
        var artist = mediaMetadata.getStringSafely("ucar.media.metadata.UCAR_ARTIST")
            ?: (mediaMetadata.getStringSafely(MediaMetadata.METADATA_KEY_ARTIST) ?: "")
        if (packageName == "com.netease.cloudmusic") {
            val originArtist =
                mediaMetadata.getStringSafely(MediaMetadata.METADATA_KEY_ARTIST)
            // Example: original "Song - Singer" and custom "Singer" give index 7, so the result is
            // "Singer". Anything after the match is kept, so "X Singer Y" gives "Singer Y".
            val index = originArtist?.lastIndexOf(artist) ?: -1
            if (index != -1) artist = originArtist!!.substring(index)
        }
        return artist
    }

    private fun onSessionDestroyed(controller: MediaController) {
        Log.d(TAG, "onSessionDestroyed $controller")
        // Removing the callback also takes the controller out of controllerCallbackMappings, so a
        // pending pick that chose it resets instead of switching.
        val remove = controllerCallbackMappings[controller]
        if (remove != null) controller.unregisterCallback(remove)
        controllerCallbackMappings.remove(controller)
        // Losing the active controller resets the shown data and releases the app through
        // onActiveMediaAppChanged.
        if (controller == activeMediaController) {
            setActiveMediaController(null, "Session Destroyed")
        }
        // Dropping the cached entry and its token makes the next list that contains this package
        // count as a change.
        if (preferredControllerMappings.containsKey(controller.packageName)) {
            val iterator = preferredControllerMappings.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().value.sessionToken == controller.sessionToken) {
                    iterator.remove()
                    currentMediaSessionTokens.remove(controller.sessionToken)
                }
            }
        }
    }

    private fun onPlaybackStateChanged(
        controller: MediaController,
        state: PlaybackState?,
        force: Boolean = false,
    ) {
        Log.d(TAG, "onPlaybackStateChanged: $state $force")
        if (state == null) return
        // As with metadata, a switch triggered here replays the state with force, so it returns
        // early.
        if (!force && updateActiveControllerIfNeeded(controller, playbackState = state)) {
            Log.d(TAG, "onPlaybackStateChanged: changed the active controller")
            return
        }
        if (controller == activeMediaController) {
            val newMediaPlaybackState = convertMediaPlaybackState(state.state)
            refreshSupportedActions(controller)
            // postValue lets this run from any thread; the value is delivered later on the main
            // thread.
            playbackState.postValue(newMediaPlaybackState)
        }
    }

    private fun convertMediaPlaybackState(controllerState: Int): MediaPlaybackState {
        // Buffering counts as playing and stopped counts as paused; every other state maps to
        // NONE.
        return when (controllerState) {
            PlaybackState.STATE_BUFFERING,
            PlaybackState.STATE_PLAYING -> MediaPlaybackState.PLAY_STATE_PLAYING
            PlaybackState.STATE_STOPPED,
            PlaybackState.STATE_PAUSED -> MediaPlaybackState.PLAY_STATE_PAUSED
            else -> MediaPlaybackState.PLAY_STATE_NONE
        }
    }

    /**
     * Also empties the preferred-controller cache, so the next list rebuilds it from scratch.
     */
    private fun clearControllerCallbackMappings() {
        if (controllerCallbackMappings.isNotEmpty()) {
            controllerCallbackMappings.forEach {
                it.key.unregisterCallback(it.value)
            }
        }
        controllerCallbackMappings.clear()
        preferredControllerMappings.clear()
    }

    internal fun start(context: Context) {
        Log.d(TAG, "start")
        // getActiveSessions with a null listener component needs the platform's media content
        // control permission.
        mediaSessionManager =
            context.getSystemService(Context.MEDIA_SESSION_SERVICE) as android.media.session.MediaSessionManager
        // The initial list is handled before listening, so the listener only sees later changes.
        updateActiveController(mediaSessionManager?.getActiveSessions(null))
        mediaSessionManager?.addOnActiveSessionsChangedListener(mediaSessionChangedListener, null)
    }

    fun refresh(context: Context) {
        // Re-runs start without end. An unchanged token set is ignored, so callbacks are only
        // re-registered when the sessions differ.
        start(context)
    }

    internal fun end() {
        clearControllerCallbackMappings()
        // On the main thread the placeholder replaces the shown item at once, so its icon use is
        // released here first.
        if (isMainThread()) {
            updateMediaBitmapUseCount(nowPlaying.value?.displayIcon, displayIcon = null)
        }
        // resetSessionData reads the active controller's package, so it must run before the
        // controller is cleared below.
        resetSessionData()
        mediaSessionManager?.removeOnActiveSessionsChangedListener(mediaSessionChangedListener)
        mediaSessionManager = null
        // Releases the app and the icon reader through onActiveMediaAppChanged, and drops the
        // player.
        setActiveMediaController(null, "end")
        // With no stored tokens, the next start treats every session as new.
        currentMediaSessionTokens.clear()
    }

    private fun resetSessionData() {
        // The placeholder carries the active package when there is one.
        val packageName = activeMediaController?.packageName
        val dummyNowPlaying = createDummyPlayMetadata()
        packageName?.let {
            dummyNowPlaying.packageName = it
        }
        // setValue works only on the main thread, so other threads post instead.
        if (isMainThread()) {
            nowPlaying.value = dummyNowPlaying
            playbackState.value = MediaPlaybackState.PLAY_STATE_NONE
        } else {
            nowPlaying.postValue(dummyNowPlaying)
            playbackState.postValue(MediaPlaybackState.PLAY_STATE_NONE)
        }
    }

    private fun createDummyPlayMetadata(): MediaPlayMetadata {
        // Empty id and title, zero duration and no icon.
        return MediaPlayMetadata(
            "", "", "", 0, null, false,
            MediaPlayMode.PLAY_MODE_RANDOM, false,
        )
    }

    private fun createPlayMetadata(
        title: String,
        artist: String?,
        displayIcon: MediaPlayDisplayIcon?,
        duration: Long = 0,
        packageName: String?,
        collectState: Boolean,
    ): MediaPlayMetadata {
        // Every published item gets an empty id.
        val validId = ""
        var dummyNowPlaying = MediaPlayMetadata(
            validId, title, artist ?: "", duration, displayIcon, collectState,
            MediaPlayMode.PLAY_MODE_RANDOM, packageName = packageName ?: "",
        )
        return dummyNowPlaying
    }

    private fun setActiveMediaController(
        controller: MediaController?,
        reason: String = "",
    ) {
        // Cleared first, so a pick still in flight cannot later override this choice.
        pendingChangeActiveControllerFlag = false

        if (controller == null && activeMediaController == null) return
        // Runs before the equality check below; a switch within one package skips it, so the icon
        // reader and app hold stay.
        if ((controller == null || !isSameMediaPackage(controller))) {
            onActiveMediaAppChanged(
                controller?.packageName,
                activeMediaController?.packageName
            )
        }
        // Re-selecting the current controller stops here after the checks above.
        if (activeMediaController == controller) return

        Log.i(
            TAG,
            "--->[$reason]active session changed (${controller?.packageName})${controller?.sessionToken} ($controller)",
        )
        if (controller == null) {
            Log.d(TAG, "controller is null, resetSessionData()")
            resetSessionData()
            // Resolves to the single-argument overload, which drops the player and clears the
            // field.
            setActiveMediaController(null)
        } else {
            setActiveMediaController(controller)
            // Replaying the current state and metadata with force publishes the new controller's
            // data at once without re-entering the switch check.
            onPlaybackStateChanged(controller, controller.playbackState, true)
            onMetadataChanged(controller, controller.metadata, true)
        }
    }

    private fun onActiveMediaAppChanged(
        newAppPackageName: String?,
        oldAppPackageName: String?,
    ) {
        // A new reader is made per package, or none when no app remains.
        iconReader = newAppPackageName?.let { MediaDisplayIconReader(it) }

        // With no app left, passing null releases the use held by the shown icon. Otherwise the
        // metadata replay of the new controller releases it.
        if (newAppPackageName == null) {
            val oldDisplayIcon = nowPlaying.value?.displayIcon
            updateMediaBitmapUseCount(
                oldDisplayIcon,
                displayIcon = null,
            )
        }

        // The old app is released before the new one is acquired; both use the SESSION scene.
        if (oldAppPackageName != null) {
            MediaAppLifeKeeper.release(
                context(),
                oldAppPackageName,
                MediaAppLifeKeeper.MediaScene.SESSION,
            )
        }
        if (newAppPackageName != null) {
            MediaAppLifeKeeper.acquire(
                context(),
                newAppPackageName,
                MediaAppLifeKeeper.MediaScene.SESSION,
            )
        }
    }

    /**
     * Read from the current player at access time, so the LiveData obtained before a switch
     * belongs to the old player.
     */
    val lyricsWholeData: LiveData<List<MediaLyricsData>>?
        get() = activeMusicPlayer?.getLyricsWhole()

    val lyricsIndexData: LiveData<Int>?
        get() = activeMusicPlayer?.getLyricsIndex()

    /**
     * Null unless nowPlaying reports valid, even when a controller is active.
     */
    val activePackageName: String?
        get() {
            val valid = nowPlaying.value?.valid
            return if (valid != true) {
                null
            } else activeMediaController?.packageName
        }

    fun hasActiveSession(): Boolean {
        return activeMediaController != null
    }

    fun hasNowPlaying(): Boolean {
        // False when nowPlaying holds null.
        return nowPlaying.value?.valid ?: false
    }

    /**
     * Picks by state first, then by package, then the first of several playing controllers; null
     * when nothing matches.
     */
    private fun pickMediaController(
        controllers: List<MediaController>,
        targetState: Int?,
        targetPackageName: String?,
        targetHasData: Boolean = false,
    ): MediaController? {
        Log.d(TAG, "pickMediaController targetState:$targetState, targetPackageName:$targetPackageName targetHasData:$targetHasData")
        val matchingStateControllers = mutableListOf<MediaController>()
        if (targetState != null) {
            for (controller in controllers) {
                val controllerPackageName = controller.packageName
                val controllerState = controller.playbackState?.state
                if (controllerState != null && controllerState == targetState) {
                    Log.d(
                        TAG,
                        "state matching packageName:$controllerPackageName, state:$controllerState"
                    )
                    matchingStateControllers.add(controller)
                }
            }
            // Example: with PLAYING as the target and exactly one playing controller, that one is
            // returned whatever its package.
            if (matchingStateControllers.size == 1) {
                Log.d(
                    TAG,
                    "state matching targetState:$targetState -> ${matchingStateControllers[0].packageName}"
                )
                return matchingStateControllers[0]
            }
        }
        // When a target state is given and no controller is in it, this block is skipped and null
        // is returned.
        if (matchingStateControllers.size > 1 || targetState == null) {
            // 状态无法锁定时补充根据已知包名锁定控制器
            if (targetPackageName != null) {
                // With several state matches, only those are searched by package; with no target
                // state, all controllers are searched.
                val sourceList =
                    if (matchingStateControllers.size > 1) matchingStateControllers else controllers
                val matchingControllers = mutableListOf<MediaController>()
                for (controller in sourceList) {
                    val controllerPackageName = controller.packageName
                    if (controllerPackageName == targetPackageName) {
                        Log.d(
                            TAG,
                            "pkg matching packageName:$controllerPackageName, state:${controller.playbackState?.state}"
                        )
                        matchingControllers.add(controller)
                    }
                }
                if (matchingControllers.size > 0) {
                    // Without targetHasData, the first package match wins even if it has no
                    // metadata.
                    if (!targetHasData) {
                        Log.d(
                            TAG,
                            "pkg matching packageName -> ${matchingControllers[0].packageName}"
                        )
                        return matchingControllers[0]
                    } else {
                        // 优先选择带有图标数据的控制器，其次是带有元数据的控制器
                        val controllerTemps = mutableListOf<MediaController>()
                        val realController = mutableListOf<MediaController>()
                        for (controller in matchingControllers) {
                            val pair = controller.metadata ?: continue
                            Log.d(
                                TAG,
                                "data matching packageName -> ${controller.packageName}, state:${controller.playbackState?.state} data: $pair"
                            )
                            controllerTemps.add(controller)
                            if (pair.keySet()
                                    .contains(MediaMetadata.METADATA_KEY_DISPLAY_ICON) ||
                                pair.keySet().contains(MediaMetadata.METADATA_KEY_ALBUM_ART) ||
                                pair.keySet().contains(MediaMetadata.METADATA_KEY_ART)
                            ) {
                                Log.d(TAG, "hasDisplayIconBitmap")
                                realController.add(controller)
                            }
                        }
                        // A controller whose metadata has a bitmap key wins over one with metadata
                        // only; controllers without metadata are never returned here.
                        if (realController.size > 0) {
                            return realController[0]
                        } else if (controllerTemps.size > 0) {
                            return controllerTemps[0]
                        }
                    }
                }
            }
            // 多个控制器同时处于播放状态时取第一个
            if (targetState != null && targetState == PlaybackState.STATE_PLAYING && matchingStateControllers.size > 1) {
                Log.d(
                    TAG,
                    "pickMediaController playing session -> ${matchingStateControllers[0].packageName}"
                )
                return matchingStateControllers[0]
            }
        }
        return null
    }

    private fun chooseActiveMediaController(controllers: List<MediaController>) {
        // Captured before the pick and used as the package target in cases three and four; with no
        // active controller, the hard-coded fallback package is used.
        val packageName = activeMediaController?.packageName

        // Only the newest list is picked from; an older pick is cancelled.
        job?.cancel()
        job = null
        // Set before the pick starts and read on the main thread. A switch made in between clears
        // it and wins over this pick.
        pendingChangeActiveControllerFlag = true
        OCarAppManager.getRecentApp(AppPrimaryCategory.MEDIA)
        // Runs on GlobalScope's default dispatcher, so controller state is read off the main
        // thread. Example: A playing and B paused returns A in case one; both paused with A active
        // gives case three A if A has metadata.
        job = GlobalScope.launch {
            Log.d(TAG, "activeMediaController?.packageName${activeMediaController?.packageName}")

            // 情况1：优选正在播放的控制器
            var activeController: MediaController? =
                pickMediaController(controllers, PlaybackState.STATE_PLAYING, "com.heytap.music")
            // 情况2：没有播放的，则判断缓冲中的控制器进行优选
            if (activeController == null) {
                activeController =
                    pickMediaController(controllers, PlaybackState.STATE_BUFFERING, "com.heytap.music")
            }
            // 情况3：无播放无缓冲，按当前活跃包名优选带数据的控制器
            if (activeController == null) {
                activeController =
                    pickMediaController(controllers, null, packageName ?: "com.heytap.music", true)
            }
            // 情况4：按包名兜底选择
            if (activeController == null) {
                activeController = pickMediaController(controllers, null, packageName ?: "com.heytap.music")
            }

            // 最终选定的控制器必须仍在回调映射中，否则重置会话数据
            withContext(Dispatchers.Main) {
                // A null pick is never a key, so it takes the reset branch.
                if (pendingChangeActiveControllerFlag && controllerCallbackMappings.containsKey(
                        activeController
                    )
                ) {
                    // A registered pick whose flag was cleared by another switch in the meantime
                    // is dropped without a reset.
                    setActiveMediaController(activeController, "choose from multi controller")
                } else if (!controllerCallbackMappings.containsKey(activeController)) {
                    Log.d(TAG, "cancel pending change controller.")
                    resetSessionData()
                }
            }
        }
    }

    fun stop() {
        // The transport methods below do nothing when there is no active player.
        Log.d(TAG, "stop $activeMusicPlayer")
        activeMusicPlayer?.stop()
    }

    fun pause() {
        Log.d(TAG, "pause $activeMusicPlayer")
        activeMusicPlayer?.pause()
    }

    fun play() {
        Log.d(TAG, "play $activeMusicPlayer")
        activeMusicPlayer?.play()
    }

    fun previous() {
        Log.d(TAG, "previous $activeMusicPlayer")
        activeMusicPlayer?.previous()
    }

    fun next() {
        Log.d(TAG, "next $activeMusicPlayer")
        activeMusicPlayer?.next()
    }

    fun switchPlayState() {
        val activePlaybackState = activeMediaController?.playbackState?.state
        Log.d(TAG, "switchPlayState, $activePlaybackState, $activeMusicPlayer")
        // Any state other than playing sends play, including buffering or no state at all.
        if (activePlaybackState != PlaybackState.STATE_PLAYING) {
            activeMusicPlayer?.play()
        } else {
            activeMusicPlayer?.pause()
        }
    }

    fun collect(state: Boolean): Boolean {
        // activePackageName is null for placeholder metadata, so collect needs a valid item.
        val packageName = activePackageName ?: let {
            Log.d(TAG, "no active media session, can not perform collect.")
            return false
        }
        var result = false
        // Only apps with launch type MEDIA_BROWSER_SERVICE are served. The connection is fetched
        // or created on demand, and it must already hold a controller.
        if (isMediaServiceOCarApp(packageName)) {
            val pair =
                MediaManager.getOrCreateMediaBrowserConnection(packageName)?.mediaBrowserController?.value
            if (pair != null) {
                pair.collect(state)
                result = true
            } else {
                Log.d(TAG, "can not do collect before connect $packageName")
            }
        } else {
            Log.d(TAG, "active media session don't support collect.")
        }
        // True only when the request was forwarded.
        return result
    }

    private fun isMediaServiceOCarApp(packageName: String): Boolean {
        val appInfo = OCarAppManager.getAppInfo(packageName, null)
        return appInfo?.launchType == LaunchType.MEDIA_BROWSER_SERVICE
    }

    fun pauseFromVoiceIntent() {
        Log.d(TAG, "pause request pending")

        // While the assistant is shown, the request replaces any earlier pending one, so only the
        // last play or pause runs on quit.
        if (needPendingVoiceIntent) {
            pendingVoiceIntentRequest = Runnable {
                pause()
            }
        } else {
            pause()
        }
    }

    fun playFromVoiceIntent() {
        Log.d(TAG, "play request pending")

        if (needPendingVoiceIntent) {
            pendingVoiceIntentRequest = Runnable {
                play()
            }
        } else {
            play()
        }
    }

    fun notifyVoiceAssistantLaunched() {
        Log.d(TAG, "notifyVoiceAssistantLaunched")
        needPendingVoiceIntent = true
    }

    fun notifyVoiceAssistantQuit() {
        Log.d(TAG, "notifyVoiceAssistantQuit")
        needPendingVoiceIntent = false

        // The pending request runs and is then cleared, so it runs once.
        pendingVoiceIntentRequest?.run {
            Log.d(TAG, "execute pending voice intent request")
            run()
            pendingVoiceIntentRequest = null
        }
    }

    fun switchPlayMode() {
        Log.d(TAG, "switch play mode")
        val packageName = activePackageName ?: let {
            Log.d(TAG, "no active media session, can not perform switch mode.")
            return
        }
        // Unlike collect, there is no launch-type check; without a browser controller nothing
        // happens.
        val pair = MediaManager.getOrCreateMediaBrowserConnection(packageName)?.mediaBrowserController?.value
        if (pair != null) {
            pair.switchPlayMode()
        }
    }

    fun pauseAll() {
        Log.d(TAG, "pauseAll")
        // Queries the system again, so it reaches every active session, not only registered ones;
        // it does nothing before start.
        mediaSessionManager?.getActiveSessions(null)?.forEach {
            val isPlaying = it.playbackState?.let { s ->
                s.state == PlaybackState.STATE_BUFFERING || s.state == PlaybackState.STATE_PLAYING
            } ?: false
            if (isPlaying) {
                it.transportControls?.pause()
            }
        }
    }

    private fun refreshSupportedActions(controller: MediaController?) {
        // With no controller or no state, all three actions count as supported. Example: actions =
        // ACTION_PLAY gives play/pause true and both skips false.
        val supportPlayAndPause =
            controller?.playbackState == null || controller.playbackState
                ?.let { it.actions and (PlaybackState.ACTION_STOP or PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or PlaybackState.ACTION_PLAY_PAUSE) != 0L } ?: false
        val supportSkipToPrevious =
            controller?.playbackState == null || controller.playbackState?.let { it.actions and PlaybackState.ACTION_SKIP_TO_PREVIOUS != 0L }
                ?: false
        val supportSkipToNext = controller?.playbackState == null || controller.playbackState
            ?.let { it.actions and PlaybackState.ACTION_SKIP_TO_NEXT != 0L } ?: false

        // These keys are the contract with observers of supportedPlayActionsMap.
        supportedPlayActions["IS_PLAY_AND_PAUSE_SUPPORTED"] = supportPlayAndPause
        supportedPlayActions["IS_SKIP_TO_PREVIOUS_SUPPORTED"] = supportSkipToPrevious
        supportedPlayActions["IS_SKIP_TO_NEXT_SUPPORTED"] = supportSkipToNext
        supportedPlayActionsMap.value = supportedPlayActions
    }

    fun onForegroundStateChanged(isForeground: Boolean) {
        // Only the current reader is resumed or paused; a reader created later starts in its own
        // default state.
        if (isForeground) {
            iconReader?.resume()
        } else {
            iconReader?.pause()
        }
    }
}
