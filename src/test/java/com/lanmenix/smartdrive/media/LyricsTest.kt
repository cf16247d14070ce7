package com.lanmenix.smartdrive.media

import com.lanmenix.smartdrive.data.MediaLyricsData
import org.junit.Assert.assertEquals
import org.junit.Test

/** The LRC rules J19's lyrics rest on. */
class LyricsTest {
    private fun parse(text: String) = MediaLyricsParser.parseLyricsWhole(text).map { it.startTime to it.content }

    @Test
    fun fractionDigitsAreTenthsHundredthsOrMilliseconds() {
        assertEquals(listOf(62_500L to "a", 62_500L to "b", 62_050L to "c", 3_723_000L to "d"),
            parse("[01:02.5]a\n[01:02.50]b\n[01:02.050]c\n[1:02:03]d").sortedBy { it.second })
    }

    @Test
    fun sharedTagsSplitAndLinesSortWhileTagsWithoutTextDrop() {
        assertEquals(listOf(1_000L to "x", 2_000L to "y", 5_000L to "x"),
            parse("[ar:Someone]\n[00:05]x\n[00:02] y\n[00:09]\nno tag\n[00:01][00:05.00]x").distinct())
    }

    @Test
    fun managerFindsTheLineAtATime() {
        val manager = MediaLyricsManager()
        manager.mediaLyricsDataList.addAll(listOf(MediaLyricsData("a", 0), MediaLyricsData("b", 5_000), MediaLyricsData("c", 9_000)))
        assertEquals(listOf("a", "b", "b", "c"), listOf(0L, 5_000L, 8_999L, 60_000L).map { manager.getLyricsLine(it) })
        assertEquals(null, MediaLyricsManager().getLyricsLine(1_000))
    }
}
