/*
 * Checks that the analytics helpers record events with the expected ids and properties, that the
 * tracker drops events while privacy is withdrawn and sends them once it is allowed, and that the
 * ride reminder is posted on a high-importance channel. Each test reads the newest entries of the
 * shared event lists, so the calls just before a check must be the last ones recorded. The privacy
 * helper sets the state, then waits until the tracker's flag matches, because the flag changes
 * after the setter returns. Teardown withdraws privacy so the next test starts without it.
 */
package com.lanmenix.smartdrive.catalog

import android.app.NotificationManager
import android.content.Context
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.media.internal.OCarTracker
import com.lanmenix.smartdrive.receiver.NotificationHelper
import com.lanmenix.smartdrive.support.UserActionStatistics
import com.lanmenix.smartdrive.utils.PrivacyUtil
import com.lanmenix.smartdrive.utils.Utils
import com.oplus.statistics.OplusTrack
import com.oppo.statistics.NearMeStatistics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Analytics events reach the analytics SDK; the ride reminder is posted. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CATALOG_SANDBOX])
class AnalyticsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Withdraws privacy after every test, so a test that allowed it cannot leave the tracker
        // sending in the next.
        privacy(false)
    }

    private fun privacy(allowed: Boolean) {
        PrivacyUtil.get().setPrivacyState(app, allowed)
        // Setting the state alone is not enough, because the tracker's flag changes later; this
        // waits for the flag before the caller counts events.
        waitUntil("privacy $allowed") { OCarTracker.ocar_privacy_status == allowed }
    }

    @Test
    fun switchEventsAndUserActionsAreRecorded() {
        Utils.onCommon(app, "ride_mode_switch_click", "1")
        Utils.onCommon(app, "ride_mode_used_time", 12L)
        // takeLast(2) relies on the two onCommon calls being the last events recorded; the Long 12
        // is expected back as the string "12".
        val (click, used) = OplusTrack.getEvents().takeLast(2)
        assertEquals(listOf("132600", "ride_mode_switch", "ride_mode_switch_click"), listOf(click.appId, click.logTag, click.eventId))
        assertEquals(mapOf("ride_mode_switch_status" to "1"), click.properties)
        assertEquals(mapOf("ride_mode_time" to "12"), used.properties)

        UserActionStatistics.addUserAction(app, "201550202", "ride_mode_auto_reply_sms_msg_source", "1")
        val action = NearMeStatistics.getEvents().last()
        assertEquals(listOf("common", "2015501", "201550202"), listOf(action.kind, action.eventId, action.name))
        assertEquals(mapOf("ride_mode_auto_reply_sms_msg_source" to "1"), action.values)
    }

    @Test
    fun trackerStartedByTheAppSendsOnlyWithPrivacyAllowed() {
        assertTrue(OCarTracker.hasInit())
        privacy(false)
        // Counting before the commit keeps the check independent of events left by earlier tests;
        // while privacy is withdrawn the count must not change.
        val before = OplusTrack.getEvents().size
        OCarTracker.track("10560206", "click_music_card_playing").add("car_status", null).commit()
        assertEquals(before, OplusTrack.getEvents().size)

        privacy(true)
        OCarTracker.track("10560206", "click_music_card_playing").add("song", null).commit()
        OCarTracker.trackDuration("10560205", "drive_time").start().endCommit()
        val (click, duration) = OplusTrack.getEvents().takeLast(2)
        assertEquals(listOf("132600", "10560206", "click_music_card_playing"), listOf(click.appId, click.logTag, click.eventId))
        // A null property value is expected as "NA", and the tracker is expected to add the app's
        // own versionName as ocar_version.
        assertEquals("NA", click.properties["song"])
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, click.properties["ocar_version"])
        // start() followed at once by endCommit() can give a duration of zero, so the check is >=
        // 0 rather than > 0.
        assertTrue(duration.properties.getValue("duration").toLong() >= 0)
    }

    @Test
    fun reminderIsPostedOnItsChannelUntilMidnight() {
        NotificationHelper.sendNotification(app)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(0)
        assertEquals("riding_mode_channel_ID", posted.channelId)
        assertEquals(app.getString(R.string.ai_smart_drive_remind), posted.extras.getCharSequence("android.title").toString())
        // The timeout must be positive and at most one day in milliseconds (24 * 60 * 60 * 1000 =
        // 86,400,000), the range a timeout ending at the next midnight falls in.
        assertTrue(posted.timeoutAfter in 1..24 * 60 * 60 * 1000L)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("riding_mode_channel_ID").importance)
    }
}
