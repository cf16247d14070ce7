/*
 * Holds the current track's lyric lines sorted by start time and finds the line playing at a
 * millisecond position. MediaLyricsParser runs on a background dispatcher and the list is swapped
 * on the main thread. getLyricsLine reads the list through the binary search in findLineIndex.
 * parseJob keeps the pending parse so that the next parseLyricsWhole or clearLyrics call can
 * cancel it.
 */
package com.lanmenix.smartdrive.media

import com.lanmenix.smartdrive.data.MediaLyricsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaLyricsManager {
    /**
     * Within this class it is only cleared or refilled whole. Both searches rely on it staying
     * sorted by startTime, as the parser returns it.
     */
    internal val mediaLyricsDataList: MutableList<MediaLyricsData> = mutableListOf()
    private var parseJob: Job? = null

    /*
    * 清空歌词
    * */
    fun clearLyrics() {
        // 取消之前的歌词解析
        parseJob?.cancel()
        parseJob = null
        mediaLyricsDataList.clear()
    }

    fun parseLyricsWhole(lyricsWhole: String) {
        // Cancelling first stops an older parse from reaching its main-thread swap after a newer
        // call, since withContext checks for cancellation.
        parseJob?.cancel() // 取消之前的歌词解析
        // 在后台线程中解析歌词
        parseJob = MainScope().launch(Dispatchers.Default) {
            val dataList = MediaLyricsParser.parseLyricsWhole(lyricsWhole)

            // 在主线程中更新数据
            withContext(Dispatchers.Main) {
                mediaLyricsDataList.clear()
                mediaLyricsDataList.addAll(dataList)
            }
        }
    }

    // 协程封装版本
    suspend fun parseLyricsWholeImproved(lyricsWhole: String): List<MediaLyricsData> {
        // Not stored in parseJob, so neither clearLyrics nor parseLyricsWhole cancels it; only
        // cancelling the calling coroutine does.
        return withContext(Dispatchers.Default) {
            val dataList = MediaLyricsParser.parseLyricsWhole(lyricsWhole)

            // 在主线程更新数据
            withContext(Dispatchers.Main) {
                mediaLyricsDataList.clear()
                mediaLyricsDataList.addAll(dataList)
            }

            dataList
        }
    }

    /**
     * Returns the last line whose startTime is at or before time, -1 for an empty list, and 0 when
     * time precedes the first line. With starts 0, 5000, 10000 and time 7000: mid 1 (5000 ≤ 7000),
     * next start 10000 > 7000, so 1.
     */
    private fun findLineIndex(time: Long): Int {
        var result = mediaLyricsDataList.size
        if (result == 0) {
            return -1
        }
        var startIndex = 0
        var endIndex = result
        var currentIndex: Int
        while (startIndex <= endIndex) {
            currentIndex = startIndex + (endIndex - startIndex) / 2
            result = time.compareTo(mediaLyricsDataList[currentIndex].startTime)
            if (result < 0) {
                endIndex = currentIndex - 1
                continue
            }
            startIndex = currentIndex + 1
            // 已是最后一行，或下一行尚未开始
            result = if (startIndex >= mediaLyricsDataList.size) {
                -1
            } else {
                time.compareTo(mediaLyricsDataList[startIndex].startTime)
            }
            if (result < 0) {
                result = currentIndex
                return result
            }
        }
        // Reached only when time is before the first startTime, so the first line shows early.
        result = 0
        return result
    }

    // 协程版本的二分查找
    suspend fun findLineIndexSync(time: Long): Int = withContext(Dispatchers.Main) {
        // Same search and results as findLineIndex, run on the main thread where the list is updated.
        var left = 0
        var right = mediaLyricsDataList.size

        if (right == 0) return@withContext -1

        while (left <= right) {
            val mid = left + (right - left) / 2
            val midTime = mediaLyricsDataList[mid].startTime

            when {
                time < midTime -> right = mid - 1
                mid + 1 >= mediaLyricsDataList.size ||
                        time < mediaLyricsDataList[mid + 1].startTime -> return@withContext mid

                else -> left = mid + 1
            }
        }
        return@withContext 0  // 默认返回第一行
    }

    fun getLyricsLine(time: Long): String? {
        val index = this.findLineIndex(time)

        // findLineIndex never returns size or more, so null here means the list was empty.
        if (index >= 0 && index < mediaLyricsDataList.size) {
            return mediaLyricsDataList[index].content
        }
        return null
    }

}
