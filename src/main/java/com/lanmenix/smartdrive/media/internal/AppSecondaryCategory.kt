package com.lanmenix.smartdrive.media.internal

/**
 * Finer category of a car app, read from the certified list's secondary app type; internal entries
 * use NONE and unknown types become OTHER.
 */
enum class AppSecondaryCategory {
    NONE,
    OTHER,
    MEDIA,
    TOOL,
    TRAVEL,
    SMART_SERVICE,
    IM,
    FINANCIAL,
    VIDEO,
    HEALTHY,
    NEWS,
    LIFE,
    GAME,
    MAP,
    EDUCATION,
    SHOPPING,
    VOICE_ASSISTANT,
    OFFICE,
    SYSTEM,
    MEETING,
}
