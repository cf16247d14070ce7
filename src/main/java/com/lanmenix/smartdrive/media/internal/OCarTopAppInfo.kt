package com.lanmenix.smartdrive.media.internal

import android.content.ComponentName

/**
 * @param carAppId 接入的第三方内容 ID
 */
data class OCarTopAppInfo(
    val carAppId: String,
    val packageName: String,
    val activity: ComponentName? = null
)
