/*
 * Mutable track details; entries default to valid with an empty package name.
 */
package com.lanmenix.smartdrive.media

data class MediaPlayMetadata(
    var mediaId: String, // id
    var title: String, // 标题
    var artist: String, // 作者
    var duration: Long, // 时间长度
    var displayIcon: MediaPlayDisplayIcon?, // 显示图标
    var collectState: Boolean, // 收藏状态
    var playMode: MediaPlayMode, // 播放模式
    var valid: Boolean = true,
    var packageName: String = ""
) {
    /**
     * Data-class equality compares all nine fields, so a record differing from emptyData only in
     * valid or packageName is not empty.
     */
    fun isEmpty(): Boolean {
        return this == emptyData
    }
}
