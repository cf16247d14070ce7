/*
 * Tracks bitmaps with a use count and recycles each one when its count drops back to zero.
 * forceRecycleAll recycles whatever is still tracked.
 */
package com.lanmenix.smartdrive.media

import android.graphics.Bitmap
import android.util.Log

object MediaBitmapAutoRecycler {
    private const val TAG = "MediaCore|MediaBitmapAutoRecycler"
    private val bitmapMaps = HashMap<Bitmap, Int>()

    fun add(bitmap: Bitmap) {
        Log.v(TAG, "$bitmap created")
        // Counts start at 0, and calling add again on a tracked bitmap resets its count.
        bitmapMaps[bitmap] = 0
        MediaBitmapUsageDetector.addBitmap(bitmap)
    }

    fun increaseUseCount(bitmap: Bitmap, scene: String) {
        // Untracked bitmaps are ignored, so counting only works after add.
        val refCount = bitmapMaps[bitmap] ?: return
        bitmapMaps[bitmap] = refCount + 1
        Log.v(TAG, "$bitmap ref count increased to ${bitmapMaps[bitmap]} in $scene")
    }

    fun decreaseUseCount(bitmap: Bitmap, scene: String) {
        // A bitmap that was never incremented stays at 0 and is reclaimed only by forceRecycleAll.
        // For example, add, then two increases give 2, and two decreases take it to 0 and recycle
        // it.
        if (bitmapMaps[bitmap] == null || bitmapMaps[bitmap] == 0) {
            return
        }
        val refCount = (bitmapMaps[bitmap] ?: 0) - 1
        Log.v(TAG, "$bitmap ref count decreased to $refCount in $scene")
        if (refCount <= 0) {
            bitmapMaps.remove(bitmap)
            recycleSafely(bitmap)
        } else {
            bitmapMaps[bitmap] = refCount
        }
    }

    fun forceRecycleAll() {
        Log.d(TAG, "forceRecycleAll")
        // The warning fires when more than two bitmaps are still tracked.
        if (bitmapMaps.size > 2) {
            Log.w(TAG, "potential memory leak(${bitmapMaps.size}) in media module!")
        }
        for (bitmap in bitmapMaps.keys) {
            recycleSafely(bitmap)
        }
        bitmapMaps.clear()
    }

    private fun recycleSafely(bitmap: Bitmap) {
        // This check skips bitmaps that are already recycled.
        if (!bitmap.isRecycled) {
            Log.v(TAG, "$bitmap recycled")
            bitmap.recycle()
        }
    }
}
