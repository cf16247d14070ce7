/*
 * Picks the artwork to show for one media app's current track from its metadata, in both compat
 * and framework form. A URI wins when present, and only without one is a bitmap read and passed
 * through getFilteredBitmap. That filter accepts at most two new bitmaps per track, reset by
 * onMediaChanged, keeps the old one when a same-content copy of the last accepted bitmap arrives,
 * and recycles every incoming bitmap it does not return. read hands back the old icon object when
 * neither URI nor bitmap changed, and while paused it also returns the old icon instead of reading
 * a bitmap.
 */
package com.lanmenix.smartdrive.media

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import com.lanmenix.smartdrive.utils.MD5Utils
import com.lanmenix.smartdrive.utils.getStringSafely

/**
 * 用于读取指定的媒体app的媒体图片
 */
class MediaDisplayIconReader(
    private val mediaAppID: String
) {
    companion object {
        private const val TAG = "MediaCore|MediaDisplayIconReader"

        private const val READ_NEW_BITMAP_LIMIT_COUNT = 2
    }

    private var lastBitmap: Bitmap? = null

    private var currentMediaBitmapReadCount = 0

    private var paused = false

    /**
     * MD5 values of bitmaps seen for the current track; the set is cleared only when the first
     * bitmap of a track is accepted.
     */
    private var lastBitmapMd5Cache = hashSetOf<String>()

    /**
     * 读取新的meta data中的图片
     */
    fun read(metaData: MediaMetadataCompat, oldIcon: MediaPlayDisplayIcon?): MediaPlayDisplayIcon {
        val iconUri = metaData.getStringSafely(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
        var newBitmap = if (iconUri.isNullOrBlank()) {
            // icon uri为空才会读取icon bitmap
            if (paused) {
                // 当前数据不会更新，直接返回原来的数据
                return oldIcon ?: MediaPlayDisplayIcon(null, null)
            }
            readBitmap(metaData, oldIcon?.iconBitmap)
        } else {
            null
        }
         // Bitmaps are compared by reference, so a different Bitmap object gives a new icon even
         // when the pixels match.
         return if (oldIcon == null || iconUri != oldIcon.iconUri || newBitmap != oldIcon.iconBitmap) {
            MediaPlayDisplayIcon(iconUri, newBitmap)
        } else {
            oldIcon
        }
    }

    /**
     * 读取新的meta data中的图片
     */
    fun read(metaData: MediaMetadata, oldIcon: MediaPlayDisplayIcon?): MediaPlayDisplayIcon {
        // The framework form falls back from the display icon URI to the album art URI and then
        // the art URI; the compat form reads only the display icon URI.
        val iconUri = metaData.getStringSafely(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI)
            ?: metaData.getStringSafely(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
            ?: metaData.getStringSafely(MediaMetadata.METADATA_KEY_ART_URI)
        val newBitmap = if (iconUri.isNullOrBlank()) {
            // icon uri为空才会读取icon bitmap
            if (paused) {
                // 当前数据不会更新，直接返回原来的数据
                return oldIcon ?: MediaPlayDisplayIcon(null, null)
            }
            readBitmap(metaData, oldIcon?.iconBitmap)
        } else {
            null
        }
        return if (oldIcon == null || iconUri != oldIcon.iconUri || newBitmap != oldIcon.iconBitmap) {
            MediaPlayDisplayIcon(iconUri, newBitmap)
        } else {
            oldIcon
        }
    }

    fun onMediaChanged() {
        currentMediaBitmapReadCount = 0
    }

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    private fun readBitmap(metaData: MediaMetadataCompat, oldBitmap: Bitmap?): Bitmap? {
        val displayIconBitmap = metaData.getBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON)
        return getFilteredBitmap(oldBitmap, displayIconBitmap)
    }

    private fun readBitmap(metaData: MediaMetadata, oldBitmap: Bitmap?): Bitmap? {
        // Falls back from the display icon to album art and then art, mirroring the URI order used
        // by this form of read.
        var displayIconBitmap = metaData.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON)
        if (displayIconBitmap == null) {
            displayIconBitmap = metaData.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
            if (displayIconBitmap == null) {
                displayIconBitmap = metaData.getBitmap(MediaMetadataCompat.METADATA_KEY_ART)
            }
        }
        return getFilteredBitmap(oldBitmap, displayIconBitmap)
    }

    /**
     * Worked case for one track after onMediaChanged: a first bitmap A is accepted, count 1, cache
     * cleared and then holding A's MD5; a second distinct bitmap B is accepted, count 2; any later
     * bitmap is not hashed, and the old one is kept. Without a bitmap in the metadata, the old one
     * survives only if this track already accepted one; otherwise the result is null.
     */
    private fun getFilteredBitmap(oldBitmap: Bitmap?, newBitmap: Bitmap?): Bitmap? {
        var result: Bitmap?
        if (newBitmap == null) {
            // 新的媒体数据中没有bitmap
            if (currentMediaBitmapReadCount > 0 && oldBitmap != null) {
                result = oldBitmap
            } else {
                result = null
                lastBitmap = null
            }
        } else {
            if (currentMediaBitmapReadCount < READ_NEW_BITMAP_LIMIT_COUNT) {
                // 在当前媒体app数据里读取图片的次数未达到上限
                val md5 = MD5Utils.getBitmapMD5(newBitmap)
                // A bitmap is taken as new when the old one is missing, recycled or not the last
                // accepted one, or when its MD5 has not been seen; only a same-content copy of the
                // last accepted bitmap is ignored.
                if (oldBitmap == null || oldBitmap.isRecycled || oldBitmap != lastBitmap || lastBitmapMd5Cache.isEmpty() || md5 !in lastBitmapMd5Cache) {
                    lastBitmap = newBitmap
                    if (currentMediaBitmapReadCount == 0) {
                        lastBitmapMd5Cache.clear()
                    }
                    currentMediaBitmapReadCount += 1
                    Log.d(
                        TAG,
                        "read newBitmap readBitmapCount = $currentMediaBitmapReadCount"
                    )
                    result = newBitmap
                } else {
                    Log.v(TAG, "duplicated bitmap ignored")
                    result = oldBitmap
                }
                if (currentMediaBitmapReadCount > 0) {
                    lastBitmapMd5Cache.add(md5)
                }
            } else {
                result = oldBitmap
            }
        }
        // An incoming bitmap that is not returned is recycled at once, so callers must not use the
        // metadata's bitmap after read.
        if (result != newBitmap) {
            newBitmap?.recycle()
        }
        return result
    }
}
