/*
 * Turns the active media session into display-ready LiveData for a car-mode media card and
 * forwards the card's button taps to the media ability. Title, artist, duration, icons and flags
 * derive from the session manager's now-playing and playback-state streams. The play position
 * comes from whichever browser controller is currently stored in `_mediaBrowserController`. Each
 * non-empty emission of the installed-app list refreshes the session manager, then rebinds that
 * controller through `refreshController`. Every play, pause, previous or next tap also records a
 * tracking event.
 */
package com.lanmenix.smartdrive.media

import android.app.Application
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanmenix.smartdrive.basemodule.BaseViewModel
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.data.LaunchType
import com.lanmenix.smartdrive.data.TransformationExt.mapUnique
import com.lanmenix.smartdrive.data.TransformationExt.switchMapUnique
import com.lanmenix.smartdrive.media.ablity.OCarAbilityManager
import com.lanmenix.smartdrive.media.internal.LauncherController
import com.lanmenix.smartdrive.media.internal.OCarTracker
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.PackageUtils
import kotlinx.coroutines.launch

class CarModeMediaCardViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val TAG = "CarModeMediaCardViewModel"
        /**
         * Shown in place of an empty title or artist, so the card never renders a blank line.
         */
        private const val CONTENT_PLACE_HOLDER = "----"
        /**
         * Divisor that turns the session's millisecond values into whole seconds for position and
         * duration.
         */
        private const val ONE_THOUSAND = 1000
    }

    private val sessionManager = MediaManager.sessionManager

    // 需要对外暴露的数据
    // Now Playing Metadata
    val nowPlaying = sessionManager.nowPlaying

    // Playback State
    private val playbackState = sessionManager.playbackState

    // Now Playing Title
    val title: LiveData<String> = nowPlaying.mapUnique { it.title.ifEmpty { CONTENT_PLACE_HOLDER } }

    // 当前 MediaBrowserController
    private val _mediaBrowserController = MutableLiveData<MediaBrowserController?>()

    // 检查前台应用对应的绑定服务状态
    val isConnected = MutableLiveData<LiveData<Boolean>>()

    // Play position
    private val _currentTimeSeconds = _mediaBrowserController
        .switchMapUnique { controller -> controller?.position } as MutableLiveData<Long>
    /**
     * Integer division truncates. For example, a controller position of 95500 ms is emitted as 95
     * seconds.
     */
    val position = _currentTimeSeconds.mapUnique { (it / ONE_THOUSAND).toInt() }

    // Show progress
    val isShowProgress = MutableLiveData(false)

    // Duration time
    val duration = nowPlaying.mapUnique { (it.duration / ONE_THOUSAND).toInt() }

    // Set default media info when there is no real value
    // Artist
    val artist: LiveData<String> = nowPlaying.mapUnique { it.artist.ifEmpty { CONTENT_PLACE_HOLDER } }

    // Media Icon
    val mediaIcon = nowPlaying.mapUnique { it.displayIcon }

    // Media Source
    val iconSource = nowPlaying.mapUnique { sourceDrawable }
    /**
     * Recomputed on every read, so each now-playing change looks up the icon of whichever package
     * is active at that moment. It is null when no package is active.
     */
    private val sourceDrawable: Drawable?
        get() {
            val activePackageName = MediaManager.sessionManager.activePackageName
            return if (activePackageName.isNullOrEmpty()) {
                null
            } else PackageUtils.getAppIcon(activePackageName ,null)
        }

    // 是否正在播放
    val playing = playbackState.mapUnique { state: MediaPlaybackState? -> MediaPlaybackState.PLAY_STATE_PLAYING == state }

    // 有无需要展示的当前的媒体信息
    val hasNowPlaying = nowPlaying.mapUnique { it.valid && !it.isEmpty() }

    // 倾听图标状态
    private val iconState = MediatorLiveData<Boolean>().apply {
        addSource(playing) { value = value != true }
    }

    init {
        viewModelScope.launch {
            //加载完成后需要加载当前音乐的Controller
            val installedAppInfoListStateFlow = OCarAppManager.displayableInstalledAppsFlow
            // This runs for every emission of the installed-app list. An empty list means loading
            // has not finished, so the session is refreshed only once apps are known.
            installedAppInfoListStateFlow.collect { installedAppInfoList ->
                if (installedAppInfoList.isEmpty()) {
                    return@collect
                }
                sessionManager.refresh(context())
                // Called after the session refresh so the active package name it reads is current.
                refreshController()
            }
        }
    }

    /**
     * 更新当前Controller数据
     */
    fun refreshController() {
        // Nothing changes when no package is active, so the previous controller and progress state
        // stay in place.
        val activePackageName = MediaManager.sessionManager.activePackageName
        if (activePackageName != null) {
            // 尝试获取已存在的连接，如果不存在则创建新的
            val MediaBrowser = MediaManager.getOrCreateMediaBrowserConnection(activePackageName)
            Log.i("refreshController", "packageName=$activePackageName<mediaBrowser=$MediaBrowser")
            // The progress bar is shown only if the connection is already established at this
            // moment. A new or still-connecting connection hides it.
            isShowProgress.postValue(MediaBrowser?.isConnected?.value == true)
            if (MediaBrowser != null) {
                if (MediaBrowser.isConnected.value != true) {
                    // Observers get the connection's own connected LiveData, so they can follow
                    // the connection once `connect` completes.
                    isConnected.postValue(MediaBrowser.isConnected)
                    MediaBrowser.connect()
                }
                // Right after `connect` starts, this may still be null. A later
                // `refreshController` call picks up the real controller.
                val newController = MediaBrowser.mediaBrowserController.value
                // Posting only on a change keeps the position `switchMap` from re-subscribing to
                // the same controller. `postValue` is asynchronous, so the comparison uses the
                // value last delivered.
                if (_mediaBrowserController.value != newController) {
                    _mediaBrowserController.postValue(newController)
                }
            }
        }
    }

    private fun isMediaServiceOCarApp(packageName: String): Boolean {
        val appInfo = OCarAppManager.getAppInfo(packageName, null)
        return appInfo?.launchType == LaunchType.MEDIA_BROWSER_SERVICE
    }

    fun hasNowPlaying(): Boolean {
        // A null value, before any now-playing data has arrived, counts as nothing to show.
        return hasNowPlaying.value == true
    }

    fun prevMedia() {
        LogUtils.d(TAG, "click prev media button")
        viewModelScope.launch {
            OCarAbilityManager.mediaAbility?.executePreviousIntent()
        }
        trackClickMusicControlButton("previous_song")
    }

    fun nextMedia() {
        LogUtils.d(TAG, "click next media button")
        viewModelScope.launch {
            OCarAbilityManager.mediaAbility?.executeNextIntent()
        }
        trackClickMusicControlButton("next_song")
    }

    fun switchPlayState() {
        // Uses the last delivered playback state. An unknown state counts as not playing, so a tap
        // then tries to play.
        val playing = playing.value == true
        LogUtils.d(TAG, "click play button current playing state: $playing")
        if (playing) pause() else play()
    }

    private fun play() {
        viewModelScope.launch {
            val success = OCarAbilityManager.mediaAbility?.executePlayIntent()
            // A null result, when no media ability exists, is treated like a false one. In both
            // cases the default media page opens instead.
            if (success != true) {
                Log.d(TAG, "executePlayIntent failed, showDefaultMediaPage")
                LauncherController.showDefaultMediaPage()
            }
        }
        trackClickMusicControlButton("play_song")
    }

    private fun pause() {
        Log.d(TAG, "pause")
        Log.d(TAG, "OCarAbilityManager.mediaAbility:${OCarAbilityManager.mediaAbility}")
        viewModelScope.launch {
            OCarAbilityManager.mediaAbility?.executePauseIntent()
        }
        trackClickMusicControlButton("pause_song")
    }

    private fun trackClickMusicControlButton(eventDefinePlayingResult: String) {
        // The same event is sent for every control button. Only the result attribute tells
        // previous, next, play and pause apart.
        OCarTracker.track("10560206", "click_music_card_playing")
            .add("click_music_card_playing_result", eventDefinePlayingResult)
            .commit()
    }

}
