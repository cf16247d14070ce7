/*
 * Holds one lyric line with its start time, selection flag and alpha.
 */
package com.lanmenix.smartdrive.data

data class MediaLyricsData(
    var content: String = "",
    var startTime: Long = 0,
    var selected: Boolean = false,
    var alpha: Float = 1f,
)
