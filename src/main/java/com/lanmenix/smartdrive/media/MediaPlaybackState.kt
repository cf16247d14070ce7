package com.lanmenix.smartdrive.media

/**
 * PLAY_STATE_NONE is a separate value from PLAY_STATE_STOPPED.
 */
enum class MediaPlaybackState {
    PLAY_STATE_NONE, // none
    PLAY_STATE_STOPPED, // 停止
    PLAY_STATE_PAUSED, // 暂停
    PLAY_STATE_PLAYING // 播放
}
