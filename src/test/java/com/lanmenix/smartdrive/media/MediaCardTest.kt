/*
 * Tests the drive screen's media card against fake media sessions registered with Robolectric's
 * session manager. Each test sets up installed packages, active sessions or a bound browser
 * service, then starts DriverModeFullActivity through its action intent. It then waits with settle
 * until background work and the main looper bring the card to the expected state. Transport calls
 * are captured with MediaTestHost.recordTransport, and key broadcasts and started activities
 * through the application shadow. AppProcessState.reset runs on both sides of every test, so
 * sessions, services and started activities from one test never reach the next.
 */
package com.lanmenix.smartdrive.media

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.data.MediaConstant
import com.lanmenix.smartdrive.media.MediaTestHost.app
import com.lanmenix.smartdrive.media.MediaTestHost.settle
import com.lanmenix.smartdrive.testing.AppProcessState
import com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.media.session.MediaSessionManager as SystemSessionManager

/** The media card of the drive screen, fed by the active media sessions of other apps. */
@RunWith(RobolectricTestRunner::class)
class MediaCardTest {

    @Before
    @After
    fun freshProcess() = AppProcessState.reset()

    /**
     * Every track has the same artist, a 200 000 ms duration and a 24×12 bitmap. The first test
     * expects a ring maximum of 200, the duration divided by 1000, and compares the art's size
     * with this bitmap.
     */
    private fun metadata(title: String) = MediaMetadata.Builder()
        .putString(MediaMetadata.METADATA_KEY_TITLE, title)
        .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Riders")
        .putLong(MediaMetadata.METADATA_KEY_DURATION, 200_000)
        .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888))
        .build()

    /**
     * The position is 5 000 ms at speed 1. Play/pause, skip next and skip previous are all
     * advertised, so every card control has a matching action.
     */
    private fun state(state: Int) = PlaybackState.Builder().setState(state, 5_000, 1f)
        .setActions(PlaybackState.ACTION_PLAY_PAUSE or PlaybackState.ACTION_SKIP_TO_NEXT or PlaybackState.ACTION_SKIP_TO_PREVIOUS)
        .build()

    /** Another app's session made active; Robolectric's controller keeps its own copy of the session's data. */
    private fun activeSession(session: MediaSession, packageName: String, title: String, playbackState: Int): MediaController {
        // The package is installed before its session is registered, so the package manager knows
        // it when the session is reported under that name.
        MediaTestHost.installApp(packageName)
        val metadata = metadata(title)
        val state = state(playbackState)
        session.setMetadata(metadata)
        session.setPlaybackState(state)
        session.isActive = true
        val controller = session.controller
        shadowOf(controller).setPackageName(packageName)
        // The very objects set on the session are copied onto the shadow controller, so session
        // and controller report identical metadata and state.
        shadowOf(controller).setMetadata(metadata)
        shadowOf(controller).setPlaybackState(state)
        // Registering with the shadow session manager puts the controller among the active
        // sessions it returns. The caller keeps the controller to push later state changes or
        // destroy it.
        shadowOf(app.getSystemService(SystemSessionManager::class.java)).addController(controller)
        return controller
    }

    /**
     * With playing null the wait is only the 30-round minimum, about 3 s of looper time. Otherwise
     * settle keeps running until the card title equals playing.
     */
    private fun startDriveScreen(playing: String? = null): DriverModeFullActivity {
        val intent = Intent("realme.intent.action.SMARTDRIVE_DRIVE_MODE")
        // The action is resolved to the declared activity so the intent carries an explicit
        // component. The !! makes the test fail at once if no activity answers the action.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.component = ComponentName(info.packageName, info.name)
        val activity = Robolectric.buildActivity(DriverModeFullActivity::class.java, intent).setup().get()
        settle(30) { playing == null || activity.text(R.id.media_card_title) == playing }
        return activity
    }

    private fun DriverModeFullActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Every click is followed by at least three 100 ms looper rounds, so work posted by the click
     * runs before the next step or assertion.
     */
    private fun DriverModeFullActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        settle(3)
    }

    @Test
    fun cardShowsThePlayingSessionAndControlsIt() {
        // com.heytap.music is the one app the card also reaches through its media browser service.
        val service = MediaTestHost.bindService(ComponentName(MediaConstant.OPPO_MUSIC, MediaConstant.OPPO_SERVICE))
        // The browser service's own session is paused at 42 000 ms, while the platform session set
        // below sits at 5 000 ms. The expected progress of 42 can therefore only come from this
        // position.
        service.session.setPlaybackState(PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PAUSED, 42_000, 1f).build())
        // The compat session's platform session is cast so recordTransport can swap its binder and
        // activeSession can register it. Recording starts before registration, so each later
        // control call lands in calls.
        val session = service.session.mediaSession as MediaSession
        val calls = MediaTestHost.recordTransport(session)
        activeSession(session, MediaConstant.OPPO_MUSIC, "Night Drive", PlaybackState.STATE_PLAYING)

        val activity = startDriveScreen("Night Drive")
        // Runs the default 20 rounds, then keeps going until the ring reaches 42.
        settle { activity.findViewById<COUICircleProgressBar>(R.id.media_progress_bar).progress == 42 }

        assertEquals("Night Drive", activity.text(R.id.media_card_title))
        assertEquals("The Riders", activity.text(R.id.media_card_subtitle))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.media_card_source).visibility)
        val art = activity.findViewById<ImageView>(R.id.media_card_icon).drawable as BitmapDrawable
        assertEquals(24 to 12, art.bitmap.width to art.bitmap.height)
        val ring = activity.findViewById<COUICircleProgressBar>(R.id.media_progress_bar)
        assertEquals(View.VISIBLE, ring.visibility)
        // 200 is 200 000 ms / 1000 and 42 is 42 000 ms / 1000, so the ring is counted in whole
        // seconds.
        assertEquals(200, ring.max)
        assertEquals(42, ring.progress)

        // The platform state is playing, so the play control is expected to record "pause", not
        // "play".
        activity.click(R.id.media_card_control_play)
        activity.click(R.id.media_card_control_next)
        activity.click(R.id.media_card_control_prev)
        // The recorder logs every ISessionController call the card makes, so only the four
        // transport names are kept before comparing order.
        assertEquals(listOf("pause", "next", "previous"), calls.filter { it in listOf("play", "pause", "next", "previous") })
    }

    @Test
    fun cardFollowsTheSessionThatStartsPlaying() {
        // The first session is paused and the second is playing, so the card opens on the second.
        val first = activeSession(MediaSession(app, "a"), "com.example.radio", "Morning News", PlaybackState.STATE_PAUSED)
        activeSession(MediaSession(app, "b"), "com.example.player", "Night Drive", PlaybackState.STATE_PLAYING)
        val activity = startDriveScreen("Night Drive")
        assertEquals("Night Drive", activity.text(R.id.media_card_title))

        // The shadow state is set before the callback fires, so a re-read of the controller and
        // the callback both see playing.
        shadowOf(first).setPlaybackState(state(PlaybackState.STATE_PLAYING))
        shadowOf(first).executeOnPlaybackStateChanged(state(PlaybackState.STATE_PLAYING))
        settle(3) { activity.text(R.id.media_card_title) == "Morning News" }
        assertEquals("Morning News", activity.text(R.id.media_card_title))
        (activity.findViewById<View>(R.id.media_card_title).parent as View).performClick()
        val appPage = shadowOf(app).nextStartedActivity
        assertEquals("NEW_INTENT_ACTION_SHOW_APP_PAGE_BY_PACKAGE", appPage.getStringExtra("KEY_NEW_INTENT_ACTION"))
        assertEquals("com.example.radio", appPage.getStringExtra("KEY_NEW_INTENT_EXTRA"))

        // Once the followed session is destroyed, the title is expected to be hidden, although the
        // second controller stays registered.
        shadowOf(first).executeOnSessionDestroyed()
        settle(3)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.media_card_title).visibility)
    }

    @Test
    fun mediaButtonAppGetsKeyBroadcasts() {
        // For this package the next control is expected as two media button broadcasts addressed
        // to it, a down and an up event, both with KEYCODE_MEDIA_NEXT, instead of transport calls.
        activeSession(MediaSession(app, "q"), "com.tencent.qqmusic", "Night Drive", PlaybackState.STATE_PLAYING)
        val activity = startDriveScreen("Night Drive")
        activity.click(R.id.media_card_control_next)

        val keys = shadowOf(app).broadcastIntents.filter { it.action == Intent.ACTION_MEDIA_BUTTON }
        assertEquals(listOf("com.tencent.qqmusic", "com.tencent.qqmusic"), keys.map { it.`package` })
        assertEquals(listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP),
            keys.map { it.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)!!.action })
        assertTrue(keys.all { it.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)!!.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT })
    }

    @Test
    fun nothingPlayingPlaysTheDefaultBrowserService() {
        // With no session active but the music package installed and its browser service bound,
        // play is expected to connect with root hints holding "UCAR" true and then send play.
        MediaTestHost.installApp(MediaConstant.OPPO_MUSIC)
        val service = MediaTestHost.bindService(ComponentName(MediaConstant.OPPO_MUSIC, MediaConstant.OPPO_SERVICE))
        val calls = MediaTestHost.recordTransport(service.session.mediaSession as MediaSession)
        val activity = startDriveScreen()

        activity.click(R.id.media_card_control_play)
        settle { calls.contains("play") }
        assertTrue(service.rootHints!!.getBoolean("UCAR"))
        assertTrue(calls.contains("play"))
    }

    @Test
    fun nothingPlayingWithoutMusicAppOpensTheMediaPage() {
        // With neither a session nor an installed music app, play starts DriverModeFullActivity
        // with the default media page action, and the title stays hidden.
        val activity = startDriveScreen()
        activity.click(R.id.media_card_control_play)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(DriverModeFullActivity::class.java.name, started.component!!.className)
        assertEquals("NEW_INTENT_ACTION_SHOW_DEFAULT_MEDIA_APP_PAGE", started.getStringExtra("KEY_NEW_INTENT_ACTION"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.media_card_title).visibility)
    }
}
