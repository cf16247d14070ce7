/*
 * Tests the media browser client, a MediaManager connection and the MediaBrowserController on top
 * of it, against a service that MediaTestHost binds for the music component. connect() gets or
 * creates the connection, connects and settles the looper. Session callbacks are driven through
 * the framework MediaController inside the compat controller, read by reflection, and every send
 * settles afterwards so the controller's streams update. The tests cover root hints, paged
 * subscription, commands, actions derived from playback state, session events, whole-lyrics
 * parsing with the current line picked by position, and retrying after a failed bind.
 */
package com.lanmenix.smartdrive.media

import android.content.ComponentName
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.lanmenix.smartdrive.data.MediaConstant
import com.lanmenix.smartdrive.data.MediaItemData
import com.lanmenix.smartdrive.data.MediaLyricsData
import com.lanmenix.smartdrive.data.MediaSessionEventData
import com.lanmenix.smartdrive.media.MediaTestHost.app
import com.lanmenix.smartdrive.media.MediaTestHost.settle
import com.lanmenix.smartdrive.testing.AppProcessState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media browser client, against the test's own media browser service. */
@RunWith(RobolectricTestRunner::class)
class MediaBrowserTest {
    private val component = ComponentName(MediaConstant.OPPO_MUSIC, MediaConstant.OPPO_SERVICE)

    @Before
    @After
    fun freshProcess() = AppProcessState.reset()

    private fun connect(): MediaBrowserConnection {
        // The !! expects a connection for this package; connect() then binds it, and settle() lets
        // the bind and its callbacks run.
        val connection = MediaManager.getOrCreateMediaBrowserConnection(MediaConstant.OPPO_MUSIC)!!
        connection.connect()
        settle()
        return connection
    }

    /** The framework controller under the client's session controller: where the session's callbacks arrive. */
    private fun MediaBrowserController.sessionSide(): MediaController {
        // The compat controller sits in a private field, so it is read by reflection; its
        // framework controller is where Robolectric can fire session callbacks.
        val compat = MediaBrowserController::class.java.getDeclaredField("mediaController")
            .apply { isAccessible = true }.get(this) as MediaControllerCompat
        return compat.mediaController as MediaController
    }

    private fun MediaBrowserController.sendMetadata(vararg extra: Pair<String, Any>) {
        val builder = MediaMetadata.Builder()
            .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, "song-1")
            .putString(MediaMetadata.METADATA_KEY_TITLE, "Night Drive")
        // String values are put as strings and every other value as a Long, so numeric keys must
        // be passed as Long (1L, not 1).
        extra.forEach { (k, v) -> if (v is String) builder.putString(k, v) else builder.putLong(k, v as Long) }
        // executeOnMetadataChanged calls the registered callbacks as the session would.
        shadowOf(sessionSide()).executeOnMetadataChanged(builder.build())
        settle(3)
    }

    private fun MediaBrowserController.sendEvent(event: String, extras: Bundle) {
        // Calls onSessionEvent directly on each registered callback.
        shadowOf(sessionSide()).callbacks.forEach { it.onSessionEvent(event, extras) }
        settle(3)
    }

    @Test
    fun connectsSubscribesPagesAndSendsCommands() {
        val service = MediaTestHost.bindService(component)
        // recordTransport collects the transport calls the session receives as strings such as
        // "seekTo 30000", which are compared further down.
        val calls = MediaTestHost.recordTransport(service.session.mediaSession as MediaSession)
        val connection = connect()

        assertEquals(true, connection.isConnected.value)
        assertEquals("root", connection.rootMediaId.value)
        // The client's root hints carry UCAR set to true.
        assertTrue(service.rootHints!!.getBoolean("UCAR"))
        assertTrue(MediaManager.isMediaBrowserConnected(MediaConstant.OPPO_MUSIC))

        val pages = mutableListOf<MediaItemData>()
        val callback = object : MediaSubscriptionCallback {
            override fun onChildrenLoaded(parentId: String, children: List<MediaItemData>, options: Bundle) {
                pages += children
            }
            override fun onError(parentId: String, options: Bundle) {}
        }
        // pageIndex 1 reaches the service as PAGE_INDEX in the subscription options.
        connection.subscribe("root", pageIndex = 1, callback = callback)
        settle()
        assertEquals(1, service.pageOptions.last().getInt("ucar.media.bundle.PAGE_INDEX"))
        assertEquals(listOf("root-1"), pages.map { it.mediaId })
        // Page 1 with more to come gives nextPageIndex 2.
        assertEquals(Triple(1, true, 2), pages[0].let { Triple(it.pageIndex, it.hasMore, it.nextPageIndex) })
        assertTrue(pages[0].playable)

        val controller = connection.mediaBrowserController.value!!
        controller.sendMetadata("ucar.media.metadata.COLLECT_STATE" to "1", "ucar.media.metadata.PLAY_MODE" to 1L)
        // PLAY_MODE 1 in the metadata maps to PLAY_MODE_SINGLE, and COLLECT_STATE "1" marks
        // collecting as supported and already on.
        assertEquals(MediaPlayMode.PLAY_MODE_SINGLE, controller.nowPlaying.value!!.playMode)
        assertTrue(controller.supportedPlayActions["IS_COLLECT_SUPPORTED"]!!)
        // Clears the calls made while connecting, so only the commands below are compared.
        calls.clear()
        controller.playFromSearch("jazz", Bundle())
        controller.collect(true) // already collected: nothing sent
        controller.collect(false)
        controller.switchPlayMode()
        controller.seekTo(30_000)
        controller.setCurrentPlaySpeed(1.5f)
        // Six calls give five entries because collect(true) sends nothing while the item is
        // already collected; switchPlayMode from the single mode sends PLAY_MODE 1.
        assertEquals(listOf(
            "playFromSearch jazz {}",
            "sendCustomAction ucar.media.action.COLLECT {ucar.media.bundle.COLLECT_STATE=0}",
            "sendCustomAction ucar.media.action.PLAY_MODE {ucar.media.bundle.PLAY_MODE=1}",
            "seekTo 30000",
            "setPlaybackSpeed 1.5",
        ), calls)
        // playSpeed takes the requested 1.5 straight away, without waiting for a playback state
        // from the session.
        assertEquals(1.5f, controller.playSpeed.value)
    }

    @Test
    fun playbackStateGivesSupportedActionsAndSpeeds() {
        val service = MediaTestHost.bindService(component)
        // The state is set before connecting, so the controller reads it on connect.
        service.session.setPlaybackState(PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PAUSED, 0, 1.25f)
            .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            .setExtras(Bundle().apply { putFloatArray("ucar.media.bundle.SUPPORTED_PLAYBACK_SPEEDS", floatArrayOf(1f, 2f)) })
            .build())
        val controller = connect().mediaBrowserController.value!!

        val actions = controller.supportedPlayActionsMap.value!!
        assertEquals(true, actions[MediaConstant.IS_SKIP_TO_NEXT_SUPPORTED])
        // The action bits hold only PLAY and SKIP_TO_NEXT, so previous is false; PLAY alone marks
        // play-and-pause as supported, and the speeds extra marks speed as supported.
        assertEquals(false, actions[MediaConstant.IS_SKIP_TO_PREVIOUS_SUPPORTED])
        assertEquals(true, actions[MediaConstant.IS_PLAY_AND_PAUSE_SUPPORTED])
        assertEquals(true, actions[MediaConstant.IS_PLAY_SPEED_SUPPORTED])
        assertEquals(listOf(1f, 2f), controller.supportedPlaySpeedList.value!!.toList())
        assertEquals(1.25f, controller.playSpeed.value)
        assertEquals(MediaPlaybackState.PLAY_STATE_PAUSED, controller.playbackState.value)
    }

    @Test
    fun sessionEventsReachTheirStreams() {
        MediaTestHost.bindService(component)
        val controller = connect().mediaBrowserController.value!!
        val events = mutableListOf<Any>()
        val scope = MainScope()
        // All four streams append to one list, so the list keeps the order in which events arrive
        // across streams.
        scope.launch { controller.searchSessionEvent.collect { events += it } }
        scope.launch { controller.dialogSessionEvent.collect { events += it } }
        scope.launch { controller.refreshChildrenSessionEvent.collect { events += it } }
        scope.launch { controller.rootToRefreshState.collect { events += it } }
        // Settles so the collectors are running before the first event is sent.
        settle(2)

        controller.sendEvent("ucar.media.event.SEARCH_RESULT", Bundle().apply { putInt("RESULT_CODE", 1) })
        controller.sendEvent("ucar.media.event.SHOW_DIALOG", Bundle().apply {
            putString("ucar.media.bundle.DIALOG_ID", "d1"); putString("ucar.media.bundle.DIALOG_TITLE", "Log in")
        })
        controller.sendEvent("ucar.media.event.DISMISS_DIALOG", Bundle().apply { putString("ucar.media.bundle.DIALOG_ID", "d1") })
        controller.sendEvent("ucar.media.event.REFRESH_CHILDREN", Bundle().apply { putString("ucar.media.bundle.PARENT_ID", "root") })
        controller.sendEvent("ucar.media.event.REFRESH_ROOT", Bundle())
        // Cancels the scope's job so the collectors stop.
        scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel()

        assertEquals(MediaSessionEventData.SearchResult(1), events[0])
        assertEquals("Log in", (events[1] as MediaSessionEventData.ShowDialog).data.title)
        // REFRESH_ROOT arrives on rootToRefreshState as true.
        assertEquals(listOf(MediaSessionEventData.DismissDialog("d1"), MediaSessionEventData.RefreshChildren("root"), true), events.drop(2))
    }

    @Test
    fun wholeLyricsGiveTheLineTheIndexAndTheText() {
        val service = MediaTestHost.bindService(component)
        // 3.1 s into the song: past 00:03.025, before 00:03.25
        service.session.setPlaybackState(PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PAUSED, 3_100, 1f).build())
        val controller = connect().mediaBrowserController.value!!
        // Tenths, milliseconds, hundredths and hours; both line ends; shared tags split, also with no text;
        // untimed, untagged and empty lines drop; sorted.
        controller.sendMetadata(
            "ucar.media.metadata.LYRICS_STATUS" to 0L,
            "ucar.media.metadata.LYRICS_WHOLE" to "[ti:Night]\r\n[00:03.25][00:06.00] second\r\n[00:00.5]intro\n[00:01.500]first\r\n[00:02][00:04]\r\nno tag\r\n[1:00:00.05]end",
        )
        // Waits until a current line is set and the index has moved off 0, because the lyrics are
        // parsed and matched to the position after the metadata arrives.
        settle { controller.lyric.value.isNotEmpty() && controller.lyricIndex.value != 0 }

        // [00:00.5] gives 500 ms, [00:01.500] gives 1,500, and [00:03.25] and [00:06.00] each give
        // a "second" line at 3,250 and 6,000. [1:00:00.05] gives 3,600,000 + 50 = 3,600,050, and
        // the lines come out sorted by time.
        assertEquals(listOf(MediaLyricsData("intro", 500), MediaLyricsData("first", 1_500), MediaLyricsData("second", 3_250),
            MediaLyricsData("second", 6_000), MediaLyricsData("end", 3_600_050)), controller.lyricWhole.value)
        assertEquals("first", controller.lyric.value)
        // At 3,100 ms, the last line starting at or before the position is "first" at 1,500;
        // "second" starts at 3,250, so the index is 1.
        assertEquals(1, controller.lyricIndex.value)
    }

    @Test
    fun lyricsNotReadyGiveNoLyrics() {
        MediaTestHost.bindService(component)
        val controller = connect().mediaBrowserController.value!!
        // While the status is loading, lyric text in the metadata is ignored: lyric stays empty
        // and lyricWhole stays null.
        controller.sendMetadata(
            "ucar.media.metadata.LYRICS_STATUS" to MediaConstant.LYRICS_LOADING,
            "ucar.media.metadata.LYRICS_WHOLE" to "[00:00.10]first",
        )
        settle()
        assertEquals("", controller.lyric.value)
        assertNull(controller.lyricWhole.value)
    }

    @Test
    fun failedBindLeavesNoConnectionAndAllowsRetry() {
        // Every bind throws a SecurityException, so connect() has to leave isConnected false and
        // no controller.
        shadowOf(app).setThrowInBindService(SecurityException("not allowed"))
        val connection = connect()
        assertEquals(false, connection.isConnected.value)
        assertNull(connection.mediaBrowserController.value)
        assertFalse(MediaManager.isMediaBrowserConnected(MediaConstant.OPPO_MUSIC))

        shadowOf(app).setThrowInBindService(null)
        // After the throw is cleared and the service is bound, a second connect() on the same
        // connection object succeeds.
        MediaTestHost.bindService(component)
        connection.connect()
        settle()
        assertEquals(true, connection.isConnected.value)
    }
}
