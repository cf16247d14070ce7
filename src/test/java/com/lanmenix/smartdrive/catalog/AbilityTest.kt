/*
 * Checks, under Robolectric, what OCarAbilityModule.init registers in drive running mode, and how
 * the media card and LauncherController open pages of the full drive activity. Each test sets the
 * running mode before calling init. freshProcess runs before each test and leaveDriveScreen after
 * it. Page requests are read back as started-activity intents, in which KEY_NEW_INTENT_ACTION
 * names the page and KEY_NEW_INTENT_EXTRA carries the package.
 */
package com.lanmenix.smartdrive.catalog

import android.content.Intent
import android.os.Bundle
import com.lanmenix.smartdrive.media.CarModeMediaCardViewModel
import com.lanmenix.smartdrive.media.OCarAppManager
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.media.ablity.MediaAbility.PlayFromSearchResult
import com.lanmenix.smartdrive.media.ablity.MediaAbilityImpl
import com.lanmenix.smartdrive.media.ablity.OCarAbilityManager
import com.lanmenix.smartdrive.media.ablity.OCarAbilityModule
import com.lanmenix.smartdrive.media.impl.AppAbilityImpl
import com.lanmenix.smartdrive.media.internal.LauncherController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The abilities the drive screen registers, and the launcher control that opens its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CATALOG_SANDBOX])
class AbilityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshProcess()

    @After
    fun tearDown() {
        leaveDriveScreen()
    }

    private fun nextDrivePage(): Intent {
        // nextStartedActivity removes the intent from the queue, so each call reads the following
        // start.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity", intent.component?.className)
        return intent
    }

    @Test
    fun playWithNothingToPlayOpensTheDriveScreensDefaultMediaPage() {
        RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE)
        OCarAbilityModule.getInstance().init()
        assertTrue(OCarAbilityManager.mediaAbility is MediaAbilityImpl)
        assertTrue(OCarAbilityManager.appAbility is AppAbilityImpl)

        // With nothing to play, toggling play opens the drive screen on its default media page,
        // and the test waits until that start is recorded before reading it.
        CarModeMediaCardViewModel(app).switchPlayState()
        waitUntil("drive screen started") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("NEW_INTENT_ACTION_SHOW_DEFAULT_MEDIA_APP_PAGE",
            nextDrivePage().getStringExtra("KEY_NEW_INTENT_ACTION"))
    }

    @Test
    fun launcherControlNamesThePageAndTheApp() {
        RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE)
        OCarAbilityModule.getInstance().init()
        // The test waits until installedApps has an entry after init before it picks the first
        // one.
        waitUntil("internal entries") { OCarAppManager.installedApps.isNotEmpty() }
        val entry = OCarAppManager.installedApps.first()

        LauncherController.showAppPage(entry)
        val page = nextDrivePage()
        assertEquals("NEW_INTENT_ACTION_SHOW_APP_PAGE_BY_PACKAGE", page.getStringExtra("KEY_NEW_INTENT_ACTION"))
        // The entry's package goes in KEY_NEW_INTENT_EXTRA, and the page intent carries
        // FLAG_ACTIVITY_NEW_TASK. showAppListPage then returns true and starts the list page.
        assertEquals(entry.packageName, page.getStringExtra("KEY_NEW_INTENT_EXTRA"))
        assertTrue(page.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(LauncherController.showAppListPage())
        assertEquals("NEW_INTENT_ACTION_SHOW_APP_LIST_PAGE", nextDrivePage().getStringExtra("KEY_NEW_INTENT_ACTION"))
    }

    @Test
    fun abilitiesRefuseWhatTheModeOrTheCatalogueCannotServe() = runBlocking {
        RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE)
        OCarAbilityModule.getInstance().init()
        // The !! fails the test at once if init left either ability unset.
        val media = OCarAbilityManager.mediaAbility!!
        val apps = OCarAbilityManager.appAbility!!
        // No media app is installed, so a search has no app to go to.
        assertNull(apps.getRecentMediaApp())
        assertEquals(PlayFromSearchResult.OTHERS, media.playFromSearch("song", Bundle()))
        assertFalse(media.play())
        // Quitting the voice assistant is for cast mode only.
        assertFalse(apps.quitVoiceAssistant(null))

        // recycle sets both abilities back to null.
        OCarAbilityModule.getInstance().recycle()
        assertNull(OCarAbilityManager.mediaAbility)
        assertNull(OCarAbilityManager.appAbility)
    }
}
