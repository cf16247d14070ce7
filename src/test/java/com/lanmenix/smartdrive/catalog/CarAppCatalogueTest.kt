/*
 * Drives the car-app catalogue in OCarAppManager through the drive screen or the ability module,
 * with media apps installed in Robolectric's package manager. Lists load on background threads, so
 * each step polls with waitUntil before it asserts. Tests seed the certified-list cache and the
 * recent-media cache in the data store off the main thread, so the writes are finished before
 * init() reads them. Teardown removes both keys and takes down the drive screen, setUp resets the
 * process state, and adding or removing an app moves its package between the added and to-be-added
 * lists.
 */
package com.lanmenix.smartdrive.catalog

import android.content.Intent
import com.lanmenix.smartdrive.data.CertifiedAppInfo
import com.lanmenix.smartdrive.media.OCarAppManager
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.media.ablity.OCarAbilityModule
import com.lanmenix.smartdrive.media.impl.CachedRecentApp
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity
import com.lanmenix.smartdrive.utils.OCarDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The car-app catalogue behind OCarAppManager, as the drive screen starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CATALOG_SANDBOX])
class CarAppCatalogueTest {
    /**
     * A media package the first test expects in the catalogue with no cached list; installMediaApp
     * gives it a media browser service so it counts as installed.
     */
    private val spotify = "com.spotify.music"

    @Before
    fun setUp() = freshProcess()

    @After
    fun tearDown() {
        // Deleting both cache keys stops a seeded certified list or recent app from carrying into
        // the next test; the removal runs on a joined thread so it is finished before teardown
        // goes on.
        offMainThread { runBlocking { OCarDataStore.get(RuntimeEnvironment.getApplication()).remove(CACHE) } }
        offMainThread { runBlocking { OCarDataStore.get(RuntimeEnvironment.getApplication()).remove(RECENT_MEDIA) } }
        leaveDriveScreen()
    }

    private fun ids(apps: List<com.lanmenix.smartdrive.media.internal.OCarAppInfo>) = apps.map { it.id }

    @Test
    fun driveScreenFillsTheCatalogueFromTheCertifiedList() {
        installMediaApp(spotify)
        // Starting the drive activity with the drive-mode action is what brings up the abilities
        // and fills the catalogue here, rather than a direct init() call.
        Robolectric.buildActivity(DriverModeFullActivity::class.java,
            Intent("realme.intent.action.SMARTDRIVE_DRIVE_MODE")).setup()
        // Runs the activity's delayed start-up work on the main looper before any polling begins.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)

        waitUntil("installed apps") { ids(OCarAppManager.installedAppsFlow.value).contains(spotify) }
        assertTrue(ids(OCarAppManager.displayableInstalledApps).contains(spotify))
        assertTrue(ids(OCarAppManager.addedInstalledApps).contains(spotify))
        val installable = ids(OCarAppManager.installableApps)
        assertTrue(installable.contains("com.waze"))
        // An installed certified app counts as installed, not installable, while a certified
        // package that is not installed is listed as installable.
        assertFalse(installable.contains(spotify))
        // With one installed media app and nothing cached, that app is expected to become the
        // recent media app.
        waitUntil("recent media app") { OCarAppManager.getRecentApp(AppPrimaryCategory.MEDIA)?.id == spotify }

        // Removing moves the package from the added list to the to-be-added list; it stays
        // installed, so getAppInfo still finds it once it is added again.
        OCarAppManager.removeApp(spotify, RunningMode.getMode())
        waitUntil("removed") { !ids(OCarAppManager.addedInstalledApps).contains(spotify) }
        assertTrue(ids(OCarAppManager.toBeAddedInstalledAppsFlow.value).contains(spotify))
        OCarAppManager.addApp(spotify, RunningMode.getMode())
        waitUntil("added again") { ids(OCarAppManager.addedInstalledApps).contains(spotify) }
        assertEquals(spotify, OCarAppManager.getAppInfo(spotify, RunningMode.getMode())?.packageName)
    }

    @Test
    fun cachedListWinsAndExperimentalOrOutdatedAppsStayOffTheHomeList() {
        installMediaApp("com.example.exp")
        installMediaApp("com.example.old", versionCode = 1)
        // The old app's third field "5" is set against an installed versionCode of 1, which makes
        // it outdated. The experimental app is flagged experimentalApp = true, so it is installed
        // but kept off the displayable list.
        val cached = listOf(
            CertifiedAppInfo("Exp", "com.example.exp", "0", launchType = 1, appType = "media",
                secondaryAppType = "media", experimentalApp = true),
            CertifiedAppInfo("Old", "com.example.old", "5", launchType = 1, appType = "media",
                secondaryAppType = "media"))
        offMainThread { OCarDataStore.get(RuntimeEnvironment.getApplication()).setValue(CACHE, cached) }
        RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE)
        OCarAbilityModule.getInstance().init()

        waitUntil("cached list") { ids(OCarAppManager.installableApps).contains("com.example.old") }
        // The cached list replaces the default one, so a package from the default list no longer
        // shows as installable.
        assertFalse(ids(OCarAppManager.installableApps).contains("com.waze"))
        assertFalse(ids(OCarAppManager.installedApps).contains("com.example.old"))
        assertTrue(ids(OCarAppManager.installedApps).contains("com.example.exp"))
        assertFalse(ids(OCarAppManager.displayableInstalledApps).contains("com.example.exp"))
        assertTrue(ids(OCarAppManager.installableExperimentalApps).contains("com.example.exp"))
        // isInstalledApp still reports the outdated package as installed, although installedApps
        // leaves it out.
        assertTrue(OCarAppManager.isInstalledApp("com.example.old", RunningMode.getMode()))

        // Adding the experimental app puts it on the displayable list and takes it off the
        // installable experimental list.
        OCarAppManager.addApp("com.example.exp", RunningMode.getMode())
        waitUntil("experimental app added") { ids(OCarAppManager.displayableInstalledApps).contains("com.example.exp") }
        assertFalse(ids(OCarAppManager.installableExperimentalApps).contains("com.example.exp"))
    }

    @Test
    fun lastUsedMediaAppComesBackInANewProcess() {
        installMediaApp("com.example.a")
        installMediaApp("com.example.b")
        val store = OCarDataStore.get(RuntimeEnvironment.getApplication())
        // Both keys are written in one joined thread, so init() below sees the cached list and the
        // recent entry.
        offMainThread {
            store.setValue(CACHE, listOf("com.example.a", "com.example.b").map {
                CertifiedAppInfo(it, it, "0", launchType = 1, appType = "media", secondaryAppType = "media")
            })
            // The recent entry names the second package, so the app restored as recent has to come
            // from this cache and not from list order.
            store.setValue(RECENT_MEDIA, CachedRecentApp("com.example.b", 5L))
        }
        RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE)
        OCarAbilityModule.getInstance().init()

        waitUntil("stored recent media app") { OCarAppManager.getRecentApp(AppPrimaryCategory.MEDIA)?.id == "com.example.b" }
    }

    @Test
    fun installIntentGoesToTheEnabledMarket() {
        RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE)
        OCarAbilityModule.getInstance().init()
        // With no market package installed, the install intent has no target package.
        assertNull(runBlocking { OCarAppManager.createInstallIntent("com.waze") }!!.`package`)
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Once an enabled market package is installed, the intent targets it with a market details
        // URI for the requested package.
        pm.installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.heytap.market"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.heytap.market"; enabled = true }
        })
        val intent = runBlocking { OCarAppManager.createInstallIntent("com.waze") }!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.waze", intent.dataString)
        assertEquals("com.heytap.market", intent.`package`)
    }

    private companion object {
        const val CACHE = "remote_certified_cache.json"
        const val RECENT_MEDIA = "RECENT_MEDIA_APP_CACHE"
    }
}
