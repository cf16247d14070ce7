/*
 * Turns LRC-style lyric text into MediaLyricsData entries with millisecond start times. Each line
 * must fully match lyricLinePattern. A line with several leading tags is rewritten as one line per
 * tag and parsed again recursively. Non-matching lines and tags without text are dropped, and the
 * result is sorted by startTime.
 */
package com.lanmenix.smartdrive.media

import com.lanmenix.smartdrive.data.MediaLyricsData
import java.util.regex.Pattern

object MediaLyricsParser {
    const val NUM_10 = 10
    /**
     * Groups used below: 3 is the last hours field of the optional repeated "h:" prefix, 4
     * minutes, 6 seconds, 9 the one to three fraction digits, and 10 the text after the first tag.
     */
    private val lyricLinePattern: Pattern =
        Pattern.compile("\\[(((\\d+):)*(([0-5][0-9])|[0-9]):(([0-5][0-9])|[0-9])(\\.(\\d{1,3}))*)\\](.*)")

    /*
    * 时间格式化
    * */
    private fun timeConvert(
        hString: String?,
        mString: String?,
        sString: String?,
        msString: String?
    ): Long {
        val h = Integer.valueOf(hString ?: "0")
        val m = Integer.valueOf(mString ?: "0")
        val s = Integer.valueOf(sString ?: "0")
        val ms = Integer.valueOf((msString ?: "0").padEnd(3, '0'))
        // "[01:02.50]" gives 60000 + 2000 + 500 = 62500: the fraction digits are tenths,
        // hundredths or milliseconds by their count. An hours field too long for Int makes
        // valueOf throw.
        return ((((h.toInt() * 60 * 60 * 1000) + (m.toInt() * 60 * 1000)) + (s.toInt() * 1000)) + ms).toLong()
    }

    /*
    * 解析歌词
    * */
    fun parseLyricsWhole(lyricsWhole: String): List<MediaLyricsData> {
        // Splitting on "\r\n" too keeps a trailing carriage return off each line. The final (.*)
        // cannot match it, so the line would fail matches().
        val tempLyricsWhole = lyricsWhole.split("\r\n", "\n")
        val lyricsDataList = mutableListOf<MediaLyricsData>()
        for (tempLyrics in tempLyricsWhole) {
            val matcher = lyricLinePattern.matcher(tempLyrics)
            if (matcher.matches()) {
                val lyricsData: MediaLyricsData?
                if (tempLyrics.contains("][")) {
                    val firstPos = tempLyrics.indexOf("]")
                    val lastPos = tempLyrics.lastIndexOf("]")
                    var words = ""
                    var pre: String
                    if (lastPos > 0) {
                        pre = if (lastPos + 1 < tempLyrics.length) {
                            tempLyrics.substring(lastPos + 1)
                        } else {
                            ""
                        }
                        if (firstPos + 1 < tempLyrics.length) {
                            words = tempLyrics.substring(firstPos + 1)
                        }
                    } else {
                        words = ""
                        pre = words
                    }
                    val matchYes = lyricLinePattern.matcher(words).matches()
                    if (matchYes) {
                        // 多个时间标签共用一句歌词，拆成多行分别解析
                        lyricsDataList.addAll(
                            this.parseLyricsWhole(
                                tempLyrics.replace(
                                    "][",
                                    "]$pre\n["
                                )
                            )
                        )
                        continue
                    }
                }

                // 正常格式
                val startTime = this.timeConvert(
                    matcher.group(3),
                    matcher.group(4),
                    matcher.group(6),
                    matcher.group(9)
                )
                // Only an Int overflow from a large hours value in timeConvert makes this
                // negative, and such lines are skipped.
                if (startTime >= 0) {
                    var words = matcher.group(10)
                    if (words == null) {
                        words = ""
                    }
                    // Empty text after the tag drops the line, and only one leading space is
                    // removed.
                    if (words.isNotEmpty()) {
                        if (words.substring(0, 1) == " ") {
                            words = words.substring(1, words.length)
                        }
                        lyricsData = MediaLyricsData(
                            words,
                            startTime
                        )
                        lyricsDataList.add(lyricsData)
                    }
                }
            }
        }
        // sortBy is stable, so entries sharing a startTime keep their order of appearance.
        if (lyricsDataList.size > 1) {
            lyricsDataList.sortBy { it.startTime }
        }
        return lyricsDataList
    }

}
