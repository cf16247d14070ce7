/*
 * MusicPlayer that sends playback commands through a framework MediaController's transport
 * controls and reads lyrics and position from the app's browser connection. Each data getter
 * obtains the shared connection from MediaManager, calls connect() when it has no controller yet,
 * and returns a LiveData that switches to the matching stream of whichever controller the
 * connection publishes, so data keeps following after reconnects. Lyrics are withheld for the
 * packages in APPS_NOT_SUPPORT_LYRICS, and the index and whole-lyrics streams are offered to one
 * package only.
 */
package com.lanmenix.smartdrive.media

import android.content.Context
import android.media.session.MediaController
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.Transformations
import com.lanmenix.smartdrive.data.MediaLyricsData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * 使用[android.media.session.MediaController.TransportControls]发送媒体控制命令
 */
class MediaBrowserMusicPlayer(context: Context, packageName: String, private val transportControls: MediaController.TransportControls) : MusicPlayer(context, packageName) {

    private var job: Job? = null

    override fun play() {
        transportControls.play()

    }

    override fun pause() {
        transportControls.pause()
    }

    override fun stop() {
        transportControls.stop()
    }

    override fun previous() {
        transportControls.skipToPrevious()
    }

    override fun next() {
        transportControls.skipToNext()
    }

    /**
     * Returns null for packages in the exclusion list or when no connection is available;
     * otherwise the LiveData is turned into a Flow that observes it on the main thread while it is
     * collected.
     */
    override suspend fun getLyrics(): Flow<String?>? {
        return if (isLyricsSupported(packageName)) {
            return getLyricsData()?.asFlow()
        } else {
            null
        }
    }

    override fun getLyricsIndex(): LiveData<Int>? {
        return if (packageName == "com.netease.cloudmusic") {
            getLyricsIndexData()
        } else {
            null
        }
    }

    override fun getLyricsWhole(): LiveData<List<MediaLyricsData>>? {
        return if (packageName == "com.netease.cloudmusic") {
            getLyricsWholeData()
        } else {
            null
        }
    }

    override suspend fun getPosition(): Flow<Long?>? {
        return getPositionData()?.asFlow()
    }

    fun clear() {
        job?.cancel()
    }

    private fun isLyricsSupported(packageName: String): Boolean {
        // Exact match of the package name against the list.
        return packageName !in APPS_NOT_SUPPORT_LYRICS
    }

    /**
     * switchMap emits nothing while the controller is null and re-subscribes whenever the
     * connection publishes a new controller, so the connect() started here does not need to finish
     * before this returns; the three getters below follow the same pattern.
     */
    private fun getLyricsData(): LiveData<String>? {
        val connection = MediaManager.getOrCreateMediaBrowserConnection(packageName) ?: return null
        if (connection.mediaBrowserController.value == null) {
            Log.d(TAG, "try connect $packageName")
            connection.connect()
        }
        return Transformations.switchMap(connection.mediaBrowserController) { controller ->
            controller?.lyric?.asLiveData()
        }
    }

    private fun getLyricsIndexData(): LiveData<Int>? {
        val connection = MediaManager.getOrCreateMediaBrowserConnection(packageName) ?: return null
        if (connection.mediaBrowserController.value == null) {
            Log.d(TAG, "try connect $packageName")
            connection.connect()
        }
        return Transformations.switchMap(connection.mediaBrowserController) { controller ->
            controller?.lyricIndex
        }
    }

    private fun getLyricsWholeData(): LiveData<List<MediaLyricsData>>? {
        val connection = MediaManager.getOrCreateMediaBrowserConnection(packageName) ?: return null
        if (connection.mediaBrowserController.value == null) {
            Log.d(TAG, "try connect $packageName")
            connection.connect()
        }
        return Transformations.switchMap(connection.mediaBrowserController) { controller ->
            controller?.lyricWhole
        }
    }

    private fun getPositionData(): LiveData<Long>? {
        val connection = MediaManager.getOrCreateMediaBrowserConnection(packageName) ?: return null
        if (connection.mediaBrowserController.value == null) {
            Log.d(TAG, "try connect $packageName")
            connection.connect()
        }
        return Transformations.switchMap(connection.mediaBrowserController) { controller ->
            controller?.position
        }
    }

    companion object {
        private const val SERVICE_CONNECT_TIMEOUT = 8000L

        private const val TAG = "MediaBrowserMusicPlayer"

        private val APPS_NOT_SUPPORT_LYRICS =
            arrayListOf("com.ifeng.fhdt", "com.shinyv.cnr")
    }
}
