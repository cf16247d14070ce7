/*
 * Debug aid that keeps a list of bitmaps and, every 5 seconds on the main thread, drops the
 * recycled ones and logs how many remain. A polling loop is started only when a bitmap is added to
 * an empty list, and the loop stops once the list is empty again.
 */
package com.lanmenix.smartdrive.media

import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object MediaBitmapUsageDetector {

    private const val TAG = "MediaCore|BitmapUsageDetector"

    private const val DEBUG = false

    private val bitmapMaps = mutableListOf<Bitmap>()

    fun addBitmap(bitmap: Bitmap) {
        // With DEBUG false every call returns here, so nothing is tracked and no loop is started.
        if (!DEBUG) return
        if (bitmapMaps.isEmpty()) {
            startMonitor()
        }
        bitmapMaps.add(bitmap)
    }

    private fun startMonitor() {
        MainScope().launch {
            if (bitmapMaps.isEmpty()) {
                return@launch
            }
            while (true) {
                delay(5000)
                bitmapMaps.removeIf {
                    if (it.isRecycled) {
                        Log.d(TAG, "$it recycled")
                    }
                    it.isRecycled
                }
                Log.d(TAG, "current has ${bitmapMaps.size} bitmaps")
                if (bitmapMaps.isEmpty()) {
                    break
                }
            }
        }
    }
}
