package com.lanmenix.smartdrive.media

import android.content.Context
import androidx.lifecycle.LiveData
import com.lanmenix.smartdrive.data.MediaLyricsData
import kotlinx.coroutines.flow.Flow

/**
 * One way of controlling the media app [packageName]: transport commands, and where the way offers
 * them, position and lyrics. A null source means this player has none.
 */
abstract class MusicPlayer(val context: Context, val packageName: String) {

    abstract fun play()

    abstract fun pause()

    abstract fun stop()

    abstract fun previous()

    abstract fun next()

    abstract suspend fun getPosition(): Flow<Long?>?

    abstract suspend fun getLyrics(): Flow<String?>?

    abstract fun getLyricsIndex(): LiveData<Int>?

    abstract fun getLyricsWhole(): LiveData<List<MediaLyricsData>>?
}
