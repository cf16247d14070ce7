package com.lanmenix.smartdrive.media

/**
 * emptyData uses PLAY_MODE_RANDOM, so that mode alone does not mean real metadata is present.
 */
enum class MediaPlayMode {
    PLAY_MODE_RANDOM, // 随机
    PLAY_MODE_SINGLE, // 单曲
    PLAY_MODE_LIST // 顺序
}
