/*
 * Shared blank metadata: empty strings, zero duration, no icon, random mode.
 */
@file:JvmName("MediaPlayMetadataKt")

package com.lanmenix.smartdrive.media

val emptyData = MediaPlayMetadata(
    "",
    "",
    "",
    0L,
    null,
    false,
    MediaPlayMode.PLAY_MODE_RANDOM
)
