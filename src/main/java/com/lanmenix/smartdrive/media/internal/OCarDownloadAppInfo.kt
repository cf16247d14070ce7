/*
 * Download progress entry for one package: icon, percent done and MBMS download status.
 */
package com.lanmenix.smartdrive.media.internal

import android.graphics.drawable.Drawable
import android.telephony.MbmsDownloadSession

data class OCarDownloadAppInfo constructor(
    val packageName: String,
    var iconDrawable: Drawable? = null,
    val percent: Int = 0,
    val status: MbmsDownloadSession.DownloadStatus,
)
