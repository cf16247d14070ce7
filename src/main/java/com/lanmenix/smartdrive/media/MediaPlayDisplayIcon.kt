/*
 * Pairs an optional icon URI with an optional decoded bitmap for display.
 */
package com.lanmenix.smartdrive.media

import android.graphics.Bitmap

data class MediaPlayDisplayIcon(var iconUri: String?, var iconBitmap: Bitmap?)
