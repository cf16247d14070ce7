/*
 * Seven primary app categories, passed to recent-app lookups and the not-installed page.
 */
package com.lanmenix.smartdrive.media.internal

enum class AppPrimaryCategory {
    MAP,
    MEDIA,
    VOICE_ASSISTANT,
    OTHER,
    NONE,
    INTERNAL_COMMON,
    CONTACT,
}
