/*
 * Pairs an app id with its last-use time, which defaults to creation time in milliseconds.
 */
package com.lanmenix.smartdrive.media.impl

data class CachedRecentApp(
    val carAppId: String = "",
    val lastUseTime: Long = System.currentTimeMillis()
)
