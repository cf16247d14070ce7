/*
 * Wraps one media session's MediaControllerCompat: it turns the session's playback state, metadata
 * and custom events into LiveData and flows for the UI, and sends transport commands back to the
 * session. The init block registers MediaControllerCallback and replays the current state and
 * metadata. After that, the callback drives doPostPlaybackState, doPostMetadata and dealLyrics,
 * which share cached fields such as playbackStateCompat, playMode, currentCollectState and
 * lastLyricsLine. The first posted state starts a main-looper loop that extrapolates the position
 * every 500 ms and advances whole-song lyrics. recycle stops that loop, unregisters the callback
 * and releases the cover bitmap; after it, transport calls are skipped because the controller is
 * null.
 */
package com.lanmenix.smartdrive.media

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY_PAUSE
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lanmenix.smartdrive.data.MediaDialogClickWhat
import com.lanmenix.smartdrive.data.MediaDialogData
import com.lanmenix.smartdrive.data.MediaLyricsData
import com.lanmenix.smartdrive.data.MediaSessionEventData
import com.lanmenix.smartdrive.utils.EMPTY_PLAYBACK_STATE_COMPAT
import com.lanmenix.smartdrive.utils.getStringSafely

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The token is kept so that onSessionDestroyed can hand it back through onDestroy; the owner
 * decides whether to call recycle.
 */
class MediaBrowserController(
    context: Context,
    val packageName: String,
    val sessionToken: MediaSessionCompat.Token,
    private val onDestroy: (MediaSessionCompat.Token) -> Unit
) {
    /**
     * metadata中包含的信息
     */
    val nowPlaying = MutableLiveData(
        MediaPlayMetadata(
            mediaId = "",
            title = "",
            artist = "",
            duration = 0L,
            displayIcon = null,
            collectState = false,
            playMode = MediaPlayMode.PLAY_MODE_RANDOM
        )
    )

    /**
     * mediaController.playbackState中包含的信息
     */
    val playbackState = MutableLiveData(MediaPlaybackState.PLAY_STATE_NONE)

    /**
     * 返回mediaController是否可用，true代表可用，false代表不可用
     */
    private val _rootToRefreshState = MutableSharedFlow<Boolean>()
    /**
     * Emits true when the session sends its refresh-root event and false from recycle. The flow
     * has no replay, so a value is dropped if nobody is collecting at that moment.
     */
    val rootToRefreshState: SharedFlow<Boolean> = _rootToRefreshState

    /**
     * 搜索操作的状态
     */
    private val _searchSessionEvent = MutableSharedFlow<MediaSessionEventData>()
    /**
     * Carries search results parsed in onSessionEvent. Like the other event flows here it has no
     * buffer, so emit waits for active collectors and is lost when there are none.
     */
    internal val searchSessionEvent = _searchSessionEvent.asSharedFlow()

    /**
     * 刷新子节点的事件
     */
    private val _refreshChildrenSessionEvent = MutableSharedFlow<MediaSessionEventData>()
    internal val refreshChildrenSessionEvent = _refreshChildrenSessionEvent.asSharedFlow()

    /**
     * dialog操作的状态
     */
    private val _dialogSessionEvent = MutableSharedFlow<MediaSessionEventData>()
    internal val dialogSessionEvent = _dialogSessionEvent.asSharedFlow()

    /**
     * 当前播放进度
     */
    val position = MutableLiveData(0L)

    /**
     * 歌词
     */
    private val _lyric = MutableStateFlow("")
    val lyric = _lyric.asStateFlow()

    /**
     * 整首歌词
     */
    val lyricWhole = MutableLiveData<List<MediaLyricsData>>()

    /**
     * 当前歌的所在行数
     */
    val lyricIndex = MutableLiveData(0)

    /**
     * 所支持的操作
     */
    val supportedPlayActionsMap = MutableLiveData(hashMapOf<String, Boolean>())
    /**
     * The working copy that refreshSupportedActions mutates in place. Keys written from metadata
     * survive later calls that pass only a playback state, and the reverse also holds.
     */
    val supportedPlayActions = hashMapOf<String, Boolean>()

    /**
     * 当前倍速
     */
    val playSpeed = MutableLiveData(1f)

    /**
     * 所支持的倍速列表
     */
    var supportedPlaySpeedList = MutableLiveData(floatArrayOf(1f))

    /**
     * 当前正在播放的media id
     */
    val nowMediaId = MutableLiveData<String>()

    /**
     * 原始状态
     */
    val playbackOriginStateCompat = MutableLiveData<PlaybackStateCompat>()

    /**
     * A single callback instance, so recycle can unregister exactly the object that init
     * registered.
     */
    private val mediaControllerCallback = MediaControllerCallback()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The last non-null state seen by doPostPlaybackState. It starts as the shared empty state, so
     * switchPlayState and the position loop can read it before the session reports anything.
     */
    private var playbackStateCompat: PlaybackStateCompat = EMPTY_PLAYBACK_STATE_COMPAT
    /**
     * True while the position loop is scheduled. It stops doPostPlaybackState from starting a
     * second loop, and recycle clears it so the running tick does not reschedule.
     */
    private var updatePosition = false
    /**
     * Null until the first metadata with a title arrives, so the first call to collect always
     * sends, whichever value it has.
     */
    private var currentCollectState: Boolean? = null
    /**
     * The raw play-mode number from metadata, defaulting to 2 when the key is absent.
     * switchPlayMode sends this current value unchanged and leaves the next mode to the session.
     */
    private var playMode: Long = 0L

    private val iconReader = MediaDisplayIconReader(packageName)


    private var mediaController: MediaControllerCompat? = null

    /**
     * The last single lyric line emitted to _lyric, used to suppress repeats. It is reset to empty
     * when lyrics are reported as not ready.
     */
    private var lastLyricsLine: String = ""

    private val mediaLyricsManager = MediaLyricsManager()
    /**
     * True only while the current track supplied whole-song lyrics and no single line. While set,
     * each position tick derives the current line and index from mediaLyricsManager.
     */
    private var useLyricsWhole = false
    private var lyricIndexJob : Job? = null
    private var lyricsWholeJob : Job? = null
    /**
     * Compared with the incoming media id in dealLyrics. On a match, only the lyric index is
     * recomputed and parsing is skipped.
     */
    private var supportWholeId : String? = null

    init {
        Log.d(TAG, "create controller for ${sessionToken.token}")
        // Registers before reading the state, so no change is missed between the initial read and
        // the first callback.
        mediaController = MediaControllerCompat(context, sessionToken).apply {
            registerCallback(mediaControllerCallback)
        }
        // State goes first, so that doPostMetadata sees a populated playbackStateCompat. Together
        // the two calls publish what the session already had before this controller existed.
        doPostPlaybackState(mediaController?.playbackState)
        doPostMetadata(mediaController?.metadata)
    }

    private fun getTransportControls(): MediaControllerCompat.TransportControls? {
        return mediaController?.transportControls
    }

    /**
     * 切换播放状态
     */
    fun switchPlayState() {
        // Decides from the cached state rather than asking the controller again. Playing or
        // buffering pauses; any other state ends in play. The inner branch only decides whether a
        // warning is logged first, since && binds tighter than || here.
        val state = playbackStateCompat
        Log.d(TAG, "switchPlayState state:${state.state}")
        when (state.state) {
            STATE_BUFFERING, STATE_PLAYING -> {
                getTransportControls()?.pause()
            }
            else -> {
                when {
                    (state.actions and ACTION_PLAY) != 0L ||
                            (state.actions and ACTION_PLAY_PAUSE) != 0L && state.state == STATE_PAUSED ->
                        getTransportControls()?.play()
                    else ->{
                        Log.i(TAG, "switchPlayState but neither play nor pause are enabled! do play")
                        getTransportControls()?.play()
                    }
                }
            }
        }

    }

    /**
     * 播放指定的id音频
     * @param mediaId 期望播放的音频id
     * @param bundle 额外信息
     */
    fun play(mediaId: String, bundle: Bundle? = null) {
        // Paused counts as active here, so choosing the paused current item resumes it instead of
        // restarting it.
        val state = playbackStateCompat
        val isPlaying = state.state == STATE_BUFFERING ||
                state.state == STATE_PLAYING ||
                state.state == STATE_PAUSED
        // For one specific package the same media id resumes whatever the state, even when stopped
        // or none.
        if (mediaId == nowPlaying.value?.mediaId && ( isPlaying
                    || packageName == "com.netease.cloudmusic" )) {
            when (playbackStateCompat.state) {
                // Already playing or buffering: a repeat tap on the current item does nothing.
                STATE_BUFFERING, STATE_PLAYING -> {
                }
                else -> {
                    // Unlike switchPlayState, this path does not fall back to play when neither
                    // action is advertised; it only logs.
                    when {
                        (playbackStateCompat.actions and ACTION_PLAY) != 0L ||
                                (playbackStateCompat.actions and ACTION_PLAY_PAUSE) != 0L && playbackStateCompat.state == STATE_PAUSED ->
                            getTransportControls()?.play()
                        else -> {
                            Log.i(
                                TAG,
                                "Playable item clicked but neither play nor pause are enabled! " +
                                        "(mediaId=$mediaId)"
                            )
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, "play playFromMediaId: mediaId:$mediaId, bundle: $bundle")
            // Both branches call playFromMediaId; a missing bundle is passed as null extras.
            bundle?.let {
                getTransportControls()?.playFromMediaId(mediaId, it)
            } ?: getTransportControls()?.playFromMediaId(mediaId, null)
        }
    }

    /**
     * 开始播放
     */
    fun play() {
        Log.d(TAG, "play")
        getTransportControls()?.play()
    }

    /**
     * 停止播放
     */
    fun stop() {
        Log.d(TAG, "stop")
        getTransportControls()?.stop()
    }

    /**
     * 暂停播放
     */
    fun pause() {
        Log.d(TAG, "pause")
        getTransportControls()?.pause()
    }

    /**
     * 播放上一首
     */
    fun previous() {
        Log.d(TAG, "previous")
        getTransportControls()?.skipToPrevious()
    }

    /**
     * 播放下一首
     */
    fun next() {
        Log.d(TAG, "next")
        getTransportControls()?.skipToNext()
    }

    /**
     * 切换是否收藏状态
     */
    fun collect(state: Boolean) {
        Log.d(TAG, "collect state:${state}")
        // Skips the custom action when the requested state already matches the last metadata. The
        // session receives "1" or "0" as a string, not a boolean.
        if(state != currentCollectState) {
            Bundle().apply {
                putString("ucar.media.bundle.COLLECT_STATE", if(state) "1" else "0")
                getTransportControls()?.sendCustomAction(
                    "ucar.media.action.COLLECT", this
                )
            }
        }
    }

    /**
     * 切换播放模式
     */
    fun switchPlayMode() {
        Log.d(TAG, "switchPlayMode playMode:${playMode}")
        Bundle().apply {
            putString("ucar.media.bundle.PLAY_MODE", playMode.toString())
            getTransportControls()?.sendCustomAction(
                "ucar.media.action.PLAY_MODE", this
            )
        }
    }

    /**
     * 跳转至指定位置
     */
    fun seekTo(pos: Long) {
        Log.d(TAG, "seekTo")
        getTransportControls()?.seekTo(pos)
    }

    /**
     * 播放指定搜索结果
     */
    fun playFromSearch(query: String, extras: Bundle) {
        Log.d(TAG, "playFromSearch query:$query extras:$extras")
        getTransportControls()?.playFromSearch(query, extras)
    }

    /**
     * 播放指定结果
     */
    fun playSearchResult() {
        Log.d(TAG, "playSearchResult")
        getTransportControls()?.sendCustomAction(
            "ucar.media.action.PLAY_SEARCH_RESULT",
            Bundle()
        )
    }

    /**
     * dialog操作
     */
    fun clickDialog(dialogId: String, what: MediaDialogClickWhat) {
        Log.d(TAG, "clickDialog dialogId:$dialogId what:$what")
        // Maps the enum to the string constant that the session expects under the click-what key.
        val whatString = when (what) {
            MediaDialogClickWhat.POSITIVE -> {
                "POSITIVE"
            }
            MediaDialogClickWhat.NEGATIVE -> {
                "NEGATIVE"
            }
            MediaDialogClickWhat.MEDIUM -> {
                "MEDIUM"
            }
        }
        Bundle().apply {
            putString("ucar.media.bundle.DIALOG_ID", dialogId)
            putString("ucar.media.bundle.CLICK_WHAT", whatString)
            getTransportControls()?.sendCustomAction(
                "ucar.media.event.CLICK_DIALOG", this
            )
        }
    }

    /**
     * 更新进度
     */
    private fun checkPlaybackPosition(): Boolean = handler.postDelayed(
        {
            // Reads the cached state each tick, so a newer state from doPostPlaybackState is
            // picked up on the next run.
            val state = playbackStateCompat

            // While playing, extrapolates from the last reported position. For example, position
            // 10000 ms reported 1500 ms ago at speed 1.0 gives 11500 ms. Other states use the
            // stored position as is.
            val currPosition = if (state.state == STATE_PLAYING) {
                val now = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                (state.position + now * state.playbackSpeed).toLong()
            } else {
                state.position
            }
            // Posts only when the whole-second value changes. For example, 11200 to 11500 both
            // give 11 and nothing is posted, which limits LiveData updates to about one a second.
            if(position.value == null || position.value!! / 1000L != currPosition / 1000L) {
                position.postValue(currPosition)
            }
            // Runs every tick even when position was not posted, so whole-song lyrics can change
            // line within a second.
            dealWholeLyrics(currPosition)
            // Reschedules itself after the 500 ms delay; recycle clears the flag and removes
            // pending callbacks to end the chain.
            if (updatePosition) {
                checkPlaybackPosition()
            }
        }, POSITION_UPDATE_INTERVAL_MILLIS
    )

    private fun doPostMetadata(metadata: MediaMetadataCompat?) {
        // Resyncs from the controller when its state differs from the cache, in case a metadata
        // change arrives before the matching state callback.
        if (mediaController?.playbackState?.state != playbackStateCompat.state) {
            Log.d(TAG, "doPostMetadata: update playbackState")
            doPostPlaybackState(mediaController?.playbackState)
        }

        // Any of the title, custom title or media id keys counts as real metadata. Only a
        // non-empty title leads to an update below; metadata with only an id changes nothing.
        if ((metadata?.getStringSafely("ucar.media.metadata.UCAR_TITLE") != null)
            || (metadata?.getStringSafely( MediaMetadataCompat.METADATA_KEY_TITLE) != null)
            || (metadata?.getStringSafely( MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null)
        ) {
            val newMetadata: MediaPlayMetadata
            val mediaId = metadata.getStringSafely(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
            // The custom title key wins over the standard title, and an empty string results when
            // both are missing.
            val title =
                metadata.getStringSafely("ucar.media.metadata.UCAR_TITLE")
                    ?: metadata.getStringSafely(MediaMetadataCompat.METADATA_KEY_TITLE)
                    ?: ""
            if (title.isNotEmpty()) {
                val isCollected =
                    metadata.getStringSafely("ucar.media.metadata.COLLECT_STATE") == "1"
                // Stores the raw value in the field before the local shadowing name maps it to the
                // enum. Values 0, 1 and 2 map to random, single and list; anything else maps to
                // list.
                playMode =
                    metadata.bundle.getLong("ucar.media.metadata.PLAY_MODE", 2L)
                val playMode = when (playMode) {
                    0L -> {
                        MediaPlayMode.PLAY_MODE_RANDOM
                    }
                    1L -> {
                        MediaPlayMode.PLAY_MODE_SINGLE
                    }
                    2L -> {
                        MediaPlayMode.PLAY_MODE_LIST
                    }
                    else -> {
                        MediaPlayMode.PLAY_MODE_LIST
                    }
                }
                newMetadata = MediaPlayMetadata(
                    mediaId = mediaId,
                    title = title,
                    artist = getArtist(metadata),
                    duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
                    displayIcon = readDisplayIcon(
                        metadata,
                        nowPlaying.value,
                        mediaId != nowPlaying.value?.mediaId
                    ),
                    collectState = isCollected,
                    playMode = playMode
                )
                currentCollectState = isCollected
                if (mediaId != nowPlaying.value?.mediaId) {
                    // Resets progress at once on a track change, so the old position does not show
                    // against the new title.
                    position.value = 0L
                    MainScope().launch {
                        
                    }
                }
                // Assigns only when the data differs, which avoids redundant observer updates for
                // repeated metadata.
                if (newMetadata != nowPlaying.value) {
                    Log.d(TAG,
                        "doPostMetadata: $mediaId, $title, $isCollected, ${newMetadata.displayIcon}")
                    nowPlaying.value = newMetadata
                }
                // Refreshes only the metadata-derived keys; playback-derived keys keep their last
                // values.
                refreshSupportedActions(null, metadata)
            }
        } else {
            Log.d(TAG, "metadata to empty")
            // Drops this controller's reference to the old cover bitmap before clearing, so it can
            // be released.
            updateMediaBitmapUseCount(nowPlaying.value?.displayIcon, null)
            nowPlaying.value = emptyData
        }
    }

    private fun getArtist(metadata : MediaMetadataCompat): String {
        // The custom artist key wins over the standard one, and falls back to an empty string.
        var artist = (metadata.getStringSafely("ucar.media.metadata.UCAR_ARTIST")
            ?: metadata.getStringSafely(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: "")
        // For one package the standard artist may hold extra leading text. Keeping the tail from
        // the last match of the chosen artist turns "A/B" with chosen "B" into "B". A string
        // without a match is left as chosen.
        if(packageName == "com.netease.cloudmusic"){
            metadata.getStringSafely(MediaMetadataCompat.METADATA_KEY_ARTIST)?.let {
                val indexOfOldArtist = it.lastIndexOf(artist)
                if(indexOfOldArtist != -1) {
                    artist = it.substring(indexOfOldArtist)
                }
            }
        }
        return artist
    }

    private fun readDisplayIcon(
        metadata: MediaMetadataCompat,
        nowPlaying: MediaPlayMetadata?,
        newMedia: Boolean
    ): MediaPlayDisplayIcon? {
        if(newMedia) {
            iconReader.onMediaChanged()
        }
        val oldDisplayIcon = nowPlaying?.displayIcon
        // The old icon is passed in, so the reader can reuse it; reference counts change only if
        // the bitmap instance differs.
        val newDisplayIcon = iconReader.read(metadata, oldDisplayIcon)
        updateMediaBitmapUseCount(oldDisplayIcon, newDisplayIcon)
        return newDisplayIcon
    }

    /**
     * Keeps bitmap reference counts balanced under one usage scene. The old bitmap is decremented
     * and the new one is registered and incremented, but only when the two differ. Passing null as
     * new releases the current bitmap, as recycle and cleared metadata do.
     */
    private fun updateMediaBitmapUseCount(oldDisplayIcon: MediaPlayDisplayIcon?, newDisplayIcon: MediaPlayDisplayIcon?) {
        if (oldDisplayIcon?.iconBitmap != newDisplayIcon?.iconBitmap) {
            oldDisplayIcon?.iconBitmap?.let { bitmap ->
                MediaBitmapAutoRecycler.decreaseUseCount(bitmap, BITMAP_USE_SCENE)
            }
            newDisplayIcon?.iconBitmap?.let { bitmap ->
                MediaBitmapAutoRecycler.add(bitmap)
                MediaBitmapAutoRecycler.increaseUseCount(bitmap, BITMAP_USE_SCENE)
            }
        }
    }

    private fun doPostPlaybackState(playbackState: PlaybackStateCompat?) {
        // A null state is ignored, so the cached state and LiveData keep their previous values.
        if (playbackState == null) {
            return
        }
        val newPlayState = when (playbackState.state) {
            // Buffering is shown as playing, so the UI does not flicker to paused while loading.
            STATE_PLAYING, STATE_BUFFERING -> {
                MediaPlaybackState.PLAY_STATE_PLAYING
            }
            STATE_PAUSED -> {
                MediaPlaybackState.PLAY_STATE_PAUSED
            }
            STATE_STOPPED -> {
                MediaPlaybackState.PLAY_STATE_STOPPED
            }
            else -> {
                MediaPlaybackState.PLAY_STATE_NONE
            }
        }
        playbackStateCompat = playbackState
        Log.i(TAG, "doPostPlaybackState value:$newPlayState")
        // postValue is used here, while other fields use value, so this update reaches observers
        // asynchronously.
        this.playbackState.postValue(newPlayState)
        // Starts the position loop once. The flag is set after the call, but the first tick runs
        // only after the delay, by which time the flag is true and the loop continues.
        if (!updatePosition) {
            checkPlaybackPosition()
            updatePosition = true
        }
        refreshSupportedActions(playbackState, null)
        refreshSpeedArguments(playbackState)
    }

    private fun refreshSupportedActions(playbackState: PlaybackStateCompat?, metadata: MediaMetadataCompat?){
        playbackState?.let {
            // Play and pause count as supported if any of stop, pause, play or play-pause is
            // advertised.
            val supportedPlayAndPause =
                ((it.actions and (PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L))
            val supportedSkipToPrevious = ((it.actions and(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L))
            val supportedSkipToNext: Boolean = ((it.actions and(PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L))
            supportedPlayActions.apply {
                // Speed control counts as supported only when the extras carry a non-empty
                // supported-speeds array; a missing array reads as size 0.
                this.put("IS_PLAY_SPEED_SUPPORTED",
                    (it.extras != null && it.extras?.getFloatArray(
                        "ucar.media.bundle.SUPPORTED_PLAYBACK_SPEEDS"
                    )?.size ?: 0 != 0))
                this.put("IS_PLAY_AND_PAUSE_SUPPORTED", supportedPlayAndPause)
                this.put("IS_SKIP_TO_NEXT_SUPPORTED", supportedSkipToNext)
                this.put("IS_SKIP_TO_PREVIOUS_SUPPORTED", supportedSkipToPrevious)
            }
        }
        metadata?.let {
            val mediaId = it.getStringSafely(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            // Play-mode and collect support are judged only for metadata that carries a media id,
            // by whether the session sends those keys at all.
            if (mediaId != null) {
                supportedPlayActions["IS_PLAY_MODE_SUPPORTED"] =
                    it.containsKey("ucar.media.metadata.PLAY_MODE")
                // For this package the collect flag is never written here, so it keeps any earlier
                // value or stays absent.
                if(packageName != "com.shinyv.cnr") {
                    supportedPlayActions["IS_COLLECT_SUPPORTED"] =
                        it.containsKey("ucar.media.metadata.COLLECT_STATE")
                }
            }
        }
        // Forces play-mode support for one package regardless of its metadata.
        if(packageName == "cmccwm.mobilemusic"){
            supportedPlayActions["IS_PLAY_MODE_SUPPORTED"] = true
        }
        // Re-assigns the same mutated map instance, so observers are notified but receive the
        // shared object.
        supportedPlayActionsMap.value = supportedPlayActions
    }

    private fun getCurrentPlaySpeed(playbackState: PlaybackStateCompat?) {
        // A speed of zero or less, for example while paused on some sessions, keeps the previous
        // speed.
        if (playbackState != null && playbackState.playbackSpeed > 0) {
            playSpeed.value = playbackState.playbackSpeed
        }
    }

    /**
     * Updates playSpeed right away without waiting for the session to confirm. The next playback
     * state with a positive speed overwrites it.
     */
    fun setCurrentPlaySpeed(currentPlaySpeed: Float) {
        getTransportControls()?.setPlaybackSpeed(currentPlaySpeed)
        this.playSpeed.value = currentPlaySpeed
    }

    private fun refreshSpeedArguments(it: PlaybackStateCompat) {
        // Becomes null when the state's extras lack the speeds array, replacing the default single
        // 1x list.
        supportedPlaySpeedList.value = it.extras?.getFloatArray(
            "ucar.media.bundle.SUPPORTED_PLAYBACK_SPEEDS"
        )
        getCurrentPlaySpeed(it)
    }
    /**
     * 销毁
     */
    fun recycle() {
        // Tells collectors that this controller is no longer usable. The emit runs on a new
        // main-scope coroutine, so it completes after this method returns.
        MainScope().launch {
            _rootToRefreshState.emit(false)
        }
        mediaController?.unregisterCallback(mediaControllerCallback)
        mediaController = null
        updatePosition = false
        // Removes the pending position tick so it cannot run against a recycled controller.
        handler.removeCallbacksAndMessages(null)
        Log.d(TAG, "recycle: ${nowPlaying.value?.displayIcon}")
        // Releases this controller's share of the current cover bitmap.
        updateMediaBitmapUseCount(nowPlaying.value?.displayIcon, null)
        lyricIndexJob?.cancel()
        lyricIndexJob = null

        lyricsWholeJob?.cancel()
        lyricsWholeJob = null
    }

    /**
     * Only forwards foreground changes to the icon reader; playback and the position loop are
     * unaffected.
     */
    fun onForegroundStateChanged(isForeground: Boolean) {
        if (isForeground) {
            iconReader.resume()
        } else {
            iconReader.pause()
        }
    }

    inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) = doPostPlaybackState(state)

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            Log.d(TAG, "onMetadataChanged")
            // Metadata is applied before nowMediaId and playbackOriginStateCompat, so the state
            // captured below already reflects any resync done in doPostMetadata.
            doPostMetadata(metadata)

            if (metadata?.getStringSafely(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
                Log.d(
                    TAG,
                    "onMetadataChanged metadata.id is ${
                        metadata.getStringSafely(
                            MediaMetadataCompat.METADATA_KEY_MEDIA_ID
                        )
                    }"
                )
                nowMediaId.value =
                    metadata.getStringSafely(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                // Captures the cached state at the moment the media id changed, alongside the id.
                playbackOriginStateCompat.value = playbackStateCompat
            } else {
                // Metadata without an id clears both values, using an empty id and a null state.
                nowMediaId.value = ""
                playbackOriginStateCompat.value = null
                Log.d(TAG, "onMetadataChanged metadata is null")
            }

            dealLyrics(packageName, metadata)
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
            // Events without a name are ignored; unknown names fall through the when with no
            // effect.
            event ?: return
            when(event) {
                "ucar.media.event.REFRESH_ROOT" -> {
                    Log.i(TAG, "onSessionEvent value:$event")
                    MainScope().launch {
                        _rootToRefreshState.emit(true)
                    }
                }
                "ucar.media.event.SEARCH_RESULT" -> {
                    // Prefers the namespaced result-code key and falls back to the plain one. The
                    // default 2 applies only when extras is null; non-null extras without either
                    // key give 0 from getInt.
                    val resultCode = if(extras?.containsKey("ucar.media.bundle.RESULT_CODE") == true) {
                        extras.getInt("ucar.media.bundle.RESULT_CODE")
                    } else {
                        extras?.getInt("RESULT_CODE")
                    } ?: 2

                    MediaSessionEventData.SearchResult(resultCode = resultCode).apply {
                        Log.i(TAG, "onSessionEvent value:$this")
                        MainScope().launch {
                            _searchSessionEvent.emit(this@apply)
                        }
                    }
                }
                "ucar.media.event.REFRESH_CHILDREN" -> {
                    // Missing extras give an empty parent id rather than skipping the event.
                    MediaSessionEventData.RefreshChildren(
                        parentId = extras?.getString("ucar.media.bundle.PARENT_ID") ?: "",
                    ).apply {
                        Log.i(TAG, "onSessionEvent value:$this")
                        MainScope().launch {
                            _refreshChildrenSessionEvent.emit(this@apply)
                        }
                    }
                }
                "ucar.media.event.SHOW_DIALOG" -> {
                    // Every dialog field falls back to an empty string, so a dialog is always
                    // emitted, even with no extras.
                    MediaSessionEventData.ShowDialog(
                        MediaDialogData(
                            id = extras?.getString("ucar.media.bundle.DIALOG_ID") ?: "",
                            title = extras?.getString("ucar.media.bundle.DIALOG_TITLE") ?: "",
                            message = extras?.getString("ucar.media.bundle.DIALOG_MESSAGE") ?: "",
                            positive = extras?.getString("ucar.media.bundle.DIALOG_POSITIVE_BUTTON_TEXT") ?: "",
                            nagative = extras?.getString("ucar.media.bundle.DIALOG_NEGATIVE_BUTTON_TEXT") ?: "",
                            medium = extras?.getString("ucar.media.bundle.DIALOG_MEDIUM_BUTTON_TEXT") ?: "",
                        )
                    ).apply {
                        Log.i(TAG, "onSessionEvent value:${this}")
                        MainScope().launch {
                            _dialogSessionEvent.emit(this@apply)
                        }
                    }
                }
                "ucar.media.event.DISMISS_DIALOG" -> {
                    MediaSessionEventData.DismissDialog(
                        dialogId = extras?.getString("ucar.media.bundle.DIALOG_ID") ?: ""
                    ).apply {
                        Log.i(TAG, "onSessionEvent value:${this}")
                        MainScope().launch {
                            _dialogSessionEvent.emit(this@apply)
                        }
                    }
                }
            }
        }

        override fun onSessionDestroyed() {
            Log.i(
                TAG, "onSessionDestroyed(${this@MediaBrowserController})" +
                        "(${sessionToken.token}"
            )
            // Only reports the destroyed token; unregistering and cleanup happen when the owner
            // calls recycle.
            onDestroy(sessionToken)
        }

    }

    /**
     * 判断网易云歌词是否加载完成，如果完成返回true
     */
    private fun isLyricsLoadSuccessForNetease(packageName: String, lyricsStatus: Long?): Boolean {
        // True only for one specific package and status 4, which that package uses in addition to
        // the general ready status 0.
        return (lyricsStatus != null && lyricsStatus == 4L &&
                packageName == "com.netease.cloudmusic")
    }

    /**
     * 处理单行歌词和整首歌词
     */
    private fun dealLyrics(packageName: String, metadata: MediaMetadataCompat?) {
        // This is null only when metadata itself is null; getLong on an absent key gives 0, which
        // counts as ready.
        val lyricsStatus = metadata?.getLong("ucar.media.metadata.LYRICS_STATUS")
        // Not ready means the status is null or nonzero, unless the package-specific check accepts
        // it. Whole-song mode is switched off either way.
        if ((lyricsStatus == null || lyricsStatus != 0L) &&
            !isLyricsLoadSuccessForNetease(packageName, lyricsStatus)
        ) {
            Log.i(TAG, "lyricsStatus: Not Ready, $lyricsStatus")
            useLyricsWhole = false
            MainScope().launch {
                lastLyricsLine = ""
            }
        } else {
            val mediaId = metadata?.getStringSafely(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            // Same track as the stored id: only the current line index is recomputed, and parsing
            // is skipped.
            if (supportWholeId == mediaId) {
                updateWholeLyricsIndex()
                useLyricsWhole = false
                return
            }
            // Clears any previous whole-song lyrics before deciding between single-line and
            // whole-song input.
            lyricWhole.value = arrayListOf()
            val lyricsLine = metadata?.getStringSafely("ucar.media.metadata.LYRICS_LINE")
            // A single line takes priority over whole-song text, and it is emitted only when it
            // differs from the last one.
            if (lyricsLine != null) {
                useLyricsWhole = false
                if (lyricsLine != lastLyricsLine) {
                    Log.d(TAG, "onMetadataChanged lyricsLine: $lyricsLine")
                    MainScope().launch {
                        _lyric.emit(lyricsLine)
                    }
                    lastLyricsLine = lyricsLine
                }
            } else {
                val lyricsWhole = metadata?.getStringSafely("ucar.media.metadata.LYRICS_WHOLE")
                if (lyricsWhole != null) {
                    useLyricsWhole = true
                    Log.d(TAG, "onMetadataChanged handleLyricsWhole")
                    // Cancels a parse still running for an earlier track, so an older result
                    // cannot overwrite a newer one.
                    lyricsWholeJob?.cancel()
                    lyricsWholeJob = MainScope().launch {
                        lyricWhole.value = mediaLyricsManager.parseLyricsWholeImproved(lyricsWhole)
                    }
                }
            }
        }
    }

    /**
     * 更新整首歌词index
     */
    private fun updateWholeLyricsIndex() {
        // Cancels any pending index job, so only the latest position is looked up.
        lyricIndexJob?.cancel()
        lyricIndexJob = null
        lyricIndexJob = MainScope().launch {
            val state = playbackStateCompat
            // Uses the same extrapolation as the position loop, so the index matches the displayed
            // position.
            val currPosition = if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                val now = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                (state.position + now * state.playbackSpeed).toLong()
            } else {
                state.position
            }
            val currentLine = mediaLyricsManager.findLineIndexSync(currPosition)
            Log.d(TAG, "onMetadataChanged currentLine: $currentLine")
            lyricIndex.postValue(currentLine)
        }
    }

    /**
     * 根据播放进度处理整首歌词
     */
    private fun dealWholeLyrics(currPosition: Long) {
        // Runs on every 500 ms tick, but does nothing unless the current track uses whole-song
        // lyrics.
        if (useLyricsWhole) {
            updateWholeLyricsIndex()
            // Emits only a non-null line that differs from the last one emitted.
            val lyricsLine = mediaLyricsManager.getLyricsLine(currPosition)
            if (lyricsLine != null && lyricsLine != lastLyricsLine) {
                Log.d(TAG, "checkPlaybackPosition lyricsLine:$lyricsLine")
                MainScope().launch {
                    _lyric.emit(lyricsLine)
                    lastLyricsLine = lyricsLine
                }
            }
        }
    }

    companion object {
        private const val TAG = "MediaCore|MediaBrowserController"
        private const val BITMAP_USE_SCENE = "MEDIA_BROWSER"
        /**
         * Delay between position ticks in milliseconds; it also bounds how quickly whole-song
         * lyric lines advance.
         */
        private const val POSITION_UPDATE_INTERVAL_MILLIS = 500L
    }
}
