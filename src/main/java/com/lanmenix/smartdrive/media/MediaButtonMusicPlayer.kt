/*
 * MusicPlayer fallback that controls an app by broadcasting media-button key events straight to
 * its package, with no session or browser link. Every command sends an ACTION_DOWN and then an
 * ACTION_UP intent with the same key code, and stop is mapped to pause. It offers no lyrics or
 * position, so all data getters return null.
 */
package com.lanmenix.smartdrive.media

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import com.lanmenix.smartdrive.data.MediaLyricsData
import kotlinx.coroutines.flow.Flow

/**
 * 使用[KeyEvent.KEYCODE_MEDIA_PLAY] 等方式发送媒体按钮命令
 */
class MediaButtonMusicPlayer(context: Context, packageName: String) :
    MusicPlayer(context, packageName) {

    companion object {
        /**
         * Intent flag that lets the broadcast also reach receivers of apps in the background.
         */
        private const val FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000
    }

    override fun play() {
        sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_PLAY)
    }

    override fun pause() {
        sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_PAUSE)
    }

    override fun stop() {
        pause()
    }

    override fun previous() {
        sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }

    override fun next() {
        sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_NEXT)
    }

    /**
     * Down is sent before up so that receivers see one complete key press; both are ordered
     * broadcasts that ask no permission of receivers.
     */
    private fun sendMediaButtonEvent(keyEvent: Int) {
        val downEvent = createMediaButtonIntent(KeyEvent.ACTION_DOWN, keyEvent)
        context.sendOrderedBroadcast(downEvent, null)
        val upEvent = createMediaButtonIntent(KeyEvent.ACTION_UP, keyEvent)
        context.sendOrderedBroadcast(upEvent, null)
    }

    private fun createMediaButtonIntent(action: Int, keyEvent: Int): Intent {
        // Down time and event time are both the current uptime, taken separately for each intent,
        // with repeat count 0.
        val eventTs: Long = SystemClock.uptimeMillis()
        val keyEventIntent = Intent(Intent.ACTION_MEDIA_BUTTON, null)
        // setPackage limits delivery to the receivers of the target app.
        keyEventIntent.setPackage(packageName)
        keyEventIntent.putExtra(
            Intent.EXTRA_KEY_EVENT,
            KeyEvent(
                eventTs,
                eventTs,
                action,
                keyEvent,
                0
            )
        )
        addIncludeBackgroundFlag(keyEventIntent)
        return keyEventIntent
    }

    private fun addIncludeBackgroundFlag(intent: Intent) {
        intent.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND)
    }

    override suspend fun getLyrics(): Flow<String?>? {
        return null
    }

    override fun getLyricsIndex(): LiveData<Int>? {
        return null
    }

    override fun getLyricsWhole(): LiveData<List<MediaLyricsData>>? {
        return null
    }

    override suspend fun getPosition(): Flow<Long?>? {
        return null
    }
}
