/*
 * Extension helpers that give one view over both framework and compat media-session types: fixed
 * empty playback states and metadata, state checks, fallback lookups for title, artist and
 * artwork, a live position estimate, and light copies of media descriptions. String lookups go
 * through getStringSafely, so a rejected key gives null and a warning log instead of an exception.
 * The framework MediaMetadata getters try more artwork keys than the compat ones.
 */
package com.lanmenix.smartdrive.utils

import android.graphics.Bitmap
import android.media.MediaDescription
import android.media.MediaMetadata
import android.media.session.PlaybackState
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

private const val TAG = "MediaUtils"
/**
 * Idle state with position 0 and speed 0; EMPTY_PLAYBACK_STATE below is the same state as a
 * framework PlaybackState.
 */
val EMPTY_PLAYBACK_STATE_COMPAT: PlaybackStateCompat = PlaybackStateCompat.Builder()
        .setState(PlaybackState.STATE_NONE, 0, 0f)
        .build()

val EMPTY_PLAYBACK_STATE: PlaybackState = PlaybackState.Builder()
        .setState(PlaybackState.STATE_NONE, 0, 0f)
        .build()

/**
 * Placeholder metadata with an empty media ID and a zero duration, so both read as empty and 0
 * rather than absent.
 */
val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
        .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, "")
        .putLong(MediaMetadata.METADATA_KEY_DURATION, 0L)
        .build()

/**
 * Buffering counts as both prepared and playing, and paused counts only as prepared; every other
 * state is neither.
 */
val PlaybackStateCompat.isPrepared
    get() = (state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_PLAYING ||
            state == PlaybackStateCompat.STATE_PAUSED)

val PlaybackStateCompat.isPlaying
    get() = (state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_PLAYING)

/**
 * && binds tighter than ||, so play is enabled when ACTION_PLAY is set, or when ACTION_PLAY_PAUSE
 * is set and the state is paused; for example, PLAY_PAUSE alone while playing gives false.
 */
val PlaybackStateCompat.isPlayEnabled
    get() = (actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
            (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
            (state == PlaybackStateCompat.STATE_PAUSED)


val PlaybackState.isPrepared
    get() = (state == PlaybackState.STATE_BUFFERING ||
            state == PlaybackState.STATE_PLAYING ||
            state == PlaybackState.STATE_PAUSED)

val PlaybackState.isPlaying
    get() = (state == PlaybackState.STATE_BUFFERING ||
            state == PlaybackState.STATE_PLAYING)

val PlaybackState.isPlayEnabled
    get() = (actions and PlaybackState.ACTION_PLAY) != 0L ||
            (actions and PlaybackState.ACTION_PLAY_PAUSE) != 0L &&
            (state == PlaybackState.STATE_PAUSED)

val MediaMetadata.id
    get() = getStringSafely(MediaMetadata.METADATA_KEY_MEDIA_ID)

val MediaMetadata.title
    get() = getStringSafely("ucar.media.metadata.UCAR_TITLE")
            ?: getStringSafely(MediaMetadata.METADATA_KEY_TITLE)

/**
 * Unlike title, artist falls back to an empty string, so it is never null.
 */
val MediaMetadata.artist
    get() = getStringSafely("ucar.media.metadata.UCAR_ARTIST")
            ?: getStringSafely(MediaMetadata.METADATA_KEY_ARTIST) ?: ""

/**
 * Returns the first non-null of the display icon URI, the album art URI and the art URI, in that
 * order.
 */
val MediaMetadata.displayIconUri
    get() = getStringSafely(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI)
            ?: getStringSafely(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
            ?: getStringSafely(MediaMetadata.METADATA_KEY_ART_URI)


val MediaMetadata.displayIconBitmap: Bitmap?
    get() = getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON)
            ?: getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            ?: getBitmap(MediaMetadata.METADATA_KEY_ART)

/**
 * Only checks that one of the three keys is present, not that its bitmap is non-null.
 */
val MediaMetadata.hasDisplayIconBitmap
    get() = keySet().contains(MediaMetadata.METADATA_KEY_DISPLAY_ICON) ||
                keySet().contains(MediaMetadata.METADATA_KEY_ALBUM_ART) ||
                keySet().contains(MediaMetadata.METADATA_KEY_ART)

/**
 * An IllegalArgumentException from the lookup is logged and turned into null, so callers see it
 * the same way as a missing key.
 */
fun MediaMetadata.getStringSafely(key: String): String? {
    return try {
        getString(key)
    } catch (e: IllegalArgumentException) {
        Log.w(TAG, "MediaMetadata getStringSafely catch IllegalArgumentException:" + e.message)
        null
    }
}

fun MediaMetadataCompat.getStringSafely(key: String): String? {
    return try {
        getString(key)
    } catch (e: IllegalArgumentException) {
        Log.w(TAG, "MediaMetadataCompat getStringSafely catch IllegalArgumentException:" + e.message)
        null
    }
}

// While playing, the position is extrapolated from the last update time and the playback speed.
val PlaybackStateCompat.currentPlayBackPosition: Long
    get() {
        var result = 0L
        this.position.let {
            // Only STATE_PLAYING is extrapolated; buffering returns the stored position. Example:
            // position 10000 ms, last update 4000 ms ago and speed 1.5 give 10000 + 6000 = 16000.
            if (this.state == PlaybackState.STATE_PLAYING) {
                val elapsed = SystemClock.elapsedRealtime() - this.lastPositionUpdateTime
                result = (it + elapsed * this.playbackSpeed).toLong()
            } else {
                result = it
            }
        }
        return result
    }

val MediaMetadataCompat.id
    get() = getStringSafely(MediaMetadata.METADATA_KEY_MEDIA_ID)

val MediaMetadataCompat.title
    get() = getStringSafely("ucar.media.metadata.UCAR_TITLE")
            ?: getStringSafely(MediaMetadataCompat.METADATA_KEY_TITLE)

/**
 * The compat artwork getters check only the display-icon keys, without the album-art and art
 * fallbacks of the framework versions.
 */
val MediaMetadataCompat.displayIconUri
    get() = getStringSafely(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)

val MediaMetadataCompat.displayIconBitmap: Bitmap?
    get() = getBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON)

val MediaMetadataCompat.hasDisplayIconBitmap
    get() = keySet().contains(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON)

/**
 * Copies the ID, title, subtitle, description, media URI and extras; the icon bitmap and icon URI
 * are left out.
 */
fun MediaDescriptionCompat.cloneLightCompat(): MediaDescriptionCompat {
    return MediaDescriptionCompat.Builder()
            .setMediaId(this.mediaId)
            .setTitle(this.title)
            .setSubtitle(this.subtitle)
            .setDescription(this.description)
            .setMediaUri(this.mediaUri)
            .setExtras(this.extras)
            .build()
}

fun MediaDescriptionCompat.cloneLight(): MediaDescription {
    return MediaDescription.Builder()
            .setMediaId(this.mediaId)
            .setTitle(this.title)
            .setSubtitle(this.subtitle)
            .setDescription(this.description)
            .setMediaUri(this.mediaUri)
            .setExtras(this.extras)
            .build()
}

/**
 * Writes one "key: value" line per key, read with plain getString rather than getStringSafely.
 */
fun MediaMetadata.dump(): String {
    val builder = StringBuilder()
    for (key in this.keySet()) {
        builder.append(key + ": " + this.getString(key) + "\n")
    }
    return builder.toString()
}
