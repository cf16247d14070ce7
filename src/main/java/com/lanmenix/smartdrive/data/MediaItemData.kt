package com.lanmenix.smartdrive.data

import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat

/**
 * 媒体条目数据模型（可变字段）。
 */
data class MediaItemData(
    var mediaId: String,
    var title: String,
    var subtitle: String,
    var iconUri: Uri?,
    var iconBitmap: Bitmap?,
    var pageIndex: Int,
    var hasMore: Boolean,
    var nextPageIndex: Int,
    var playable: Boolean,
    var browsable: Boolean,
    var description: MediaDescriptionCompat
)
