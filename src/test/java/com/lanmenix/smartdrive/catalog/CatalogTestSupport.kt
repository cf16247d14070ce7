package com.lanmenix.smartdrive.catalog

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.media.ablity.OCarAbilityModule
import com.lanmenix.smartdrive.testing.AppProcessState
import com.lanmenix.smartdrive.testing.BackgroundWork
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The catalogue, the running mode and the network watch are JVM-wide objects whose coroutines run
 * on the main looper, which Robolectric empties after every test: a resume left there by another
 * test's screen is lost and leaves them stuck. Naming this package as instrumented gives these
 * tests a sandbox (and so those objects) of their own; nothing in it is shadowed.
 */
const val CATALOG_SANDBOX = "com.lanmenix.smartdrive.catalog"

/** Runs the main looper until [cond] holds; the catalogue loads its lists on IO threads. */
fun waitUntil(what: String, cond: () -> Boolean) {
    if (!BackgroundWork.until { cond() }) {
        fail("timed out waiting for $what")
    }
}

/** Installs a package whose media browser service answers the standard action. */
fun installMediaApp(pkg: String, versionCode: Int = 1) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    pm.installPackage(PackageInfo().apply {
        packageName = pkg
        @Suppress("DEPRECATION")
        this.versionCode = versionCode
        applicationInfo = ApplicationInfo().apply { packageName = pkg; enabled = true }
    })
    val service = ComponentName(pkg, "$pkg.MediaService")
    pm.addServiceIfNotPresent(service)
    pm.addIntentFilterForService(service, IntentFilter("android.media.browse.MediaBrowserService"))
}

/** DataStore writes made on the main thread land later; off it they are done on return. */
fun offMainThread(block: () -> Unit) {
    val thread = Thread(block)
    thread.start()
    thread.join()
}

/**
 * The catalogue's singletons live as long as the JVM, while Robolectric drops what is left on the
 * main looper after each test: let their pending work run, including the network watch that stops
 * 10 s after its last subscriber leaves.
 */
fun settle() {
    ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS)
}

/** A fresh process (see AppProcessState), with the pending work of the test before run out. */
fun freshProcess() {
    AppProcessState.reset()
    settle()
}

/** Takes down what the drive screen brings up: its abilities and the drive running mode. */
fun leaveDriveScreen() {
    OCarAbilityModule.getInstance().recycle()
    RunningMode.setRunningMode(RunningMode.OCAR_RUNNING_MODE_IDLE)
    settle()
}
