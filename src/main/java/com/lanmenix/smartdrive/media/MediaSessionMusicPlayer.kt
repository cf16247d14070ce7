/*
 * Controls another app's playback by forwarding each play, pause, stop, previous and next call
 * straight to that app's session TransportControls. It offers no position or lyrics: all four of
 * those accessors return null, so callers must handle a missing source.
 */
package com.lanmenix.smartdrive.media

import android.content.Context
import android.media.session.MediaController
import androidx.lifecycle.LiveData
import com.lanmenix.smartdrive.data.MediaLyricsData
import kotlinx.coroutines.flow.Flow

/**
 * MusicPlayerFactory supplies transportControls from a MediaController for every package that does
 * not need MediaButtonMusicPlayer.
 */
class MediaSessionMusicPlayer(context: Context, packageName: String, private val transportControls: MediaController.TransportControls) : MusicPlayer(context, packageName) {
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

    override suspend fun getPosition(): Flow<Long>? {
        return null
    }

    override suspend fun getLyrics(): Flow<String>? {
        return null
    }

    override fun getLyricsIndex(): LiveData<Int>? {
        return null
    }

    override fun getLyricsWhole(): LiveData<List<MediaLyricsData>>? {
        return null
    }
}
