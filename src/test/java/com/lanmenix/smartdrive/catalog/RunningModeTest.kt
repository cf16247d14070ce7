/*
 * Covers RunningMode's idle exit: going idle with no references arms a wake-up alarm five minutes
 * out, and firing it kills the process, while a held reference cancels the alarm. It also checks
 * that GlobalExceptionHandler runs a registered exit observer once, even if it was added twice or
 * a second crash follows, and kills the process. The last test checks that NetworkMonitor's
 * connected state and flow follow the VALIDATED capability of the active network. setUp clears
 * RunningMode's references and quit receiver, which outlive each test's Application in the shared
 * JVM.
 */
package com.lanmenix.smartdrive.catalog

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Process
import android.os.SystemClock
import com.lanmenix.smartdrive.media.GlobalExceptionHandler
import com.lanmenix.smartdrive.media.OCarProcessExitObserver
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.net.NetworkMonitor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess

/** Running mode with its idle exit, the crash clean-up and the network state. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CATALOG_SANDBOX])
class RunningModeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use looks up the alarm service of the current Application.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * Captured when the test instance is created, before any test body runs, so tearDown can put
     * it back.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        // One process on a phone; here every test has a new Application, so the quit receiver
        // registered on an earlier one is dropped.
        RunningMode.references.clear()
        RunningMode::class.java.getDeclaredField("processQuitReceiver").apply { isAccessible = true }.set(RunningMode, null)
        // Forgets kills recorded by earlier tests, so wasKilled reflects only this test.
        ShadowProcess.clearKilledProcesses()
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    @Test
    fun idleWithoutReferencesQuitsTheProcessFiveMinutesLater() {
        RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE)
        assertTrue(RunningMode.isDriveMode())
        // Entering drive mode schedules no alarm.
        assertNull(alarms.peekNextScheduledAlarm())

        RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_IDLE)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        // The trigger is the elapsed clock now plus 5 * 60 * 1000 = 300,000 ms; Robolectric's
        // clock does not move between the call and the check, so exact equality holds.
        assertEquals(SystemClock.elapsedRealtime() + 5 * 60 * 1000L, alarm.triggerAtMs)

        // A reference holds the process; letting go of the last one arms the alarm again.
        RunningMode.addReference("screen")
        assertNull(alarms.peekNextScheduledAlarm())
        RunningMode.removeReference("screen")
        val armed = alarms.peekNextScheduledAlarm()!!

        // Firing the alarm delivers its broadcast; the quit follows on the looper, hence the wait.
        alarms.fireAlarm(armed)
        waitUntil("process quit") { ShadowProcess.wasKilled(Process.myPid()) }
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun crashRunsTheExitObserversOnceThenKills() {
        var cleaned = 0
        val observer = object : OCarProcessExitObserver {
            override suspend fun onOCarProcessExit() { cleaned++ }
        }
        val handler = GlobalExceptionHandler.get()!!
        // The handler is expected to be installed already as the JVM's default uncaught-exception
        // handler.
        assertEquals(handler, Thread.getDefaultUncaughtExceptionHandler())
        handler.addProcessExitObserver(observer)
        // The same observer is registered twice, yet the first crash calls it once, and a second
        // crash calls it no more.
        handler.addProcessExitObserver(observer)

        handler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertEquals(1, cleaned)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("again"))
        assertEquals(1, cleaned)
    }

    @Test
    fun networkStateFollowsTheValidatedActiveNetwork() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Builds capabilities with or without VALIDATED and attaches them to the current active
        // network, which is what the monitor reads.
        fun validated(on: Boolean) = ShadowNetworkCapabilities.newInstance().also {
            if (on) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, it)
        }
        validated(true)
        // isConnected is read right after the change without any wait, so it has to reflect the
        // capabilities at the moment of the read.
        assertTrue(NetworkMonitor.isConnected)

        val seen = mutableListOf<Boolean>()
        val scope = MainScope()
        scope.launch { NetworkMonitor.networkConnectStatusFlow.collect { seen.add(it) } }
        // A new collector is expected to get the current state first.
        waitUntil("current state") { seen.lastOrNull() == true }

        // A check that finds the state changed tells the subscribers too.
        validated(false)
        assertFalse(NetworkMonitor.isConnected)
        waitUntil("lost") { seen.lastOrNull() == false }
        assertFalse(NetworkMonitor.isConnected)
        // Runs out pending work, so a late duplicate emission would appear in the last two values.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, false), seen.takeLast(2))
        // Stops the collector so it does not outlive the test on the JVM-wide monitor.
        scope.cancel()
    }
}
