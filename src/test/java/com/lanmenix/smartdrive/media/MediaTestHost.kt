package com.lanmenix.smartdrive.media

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.lanmenix.smartdrive.testing.BackgroundWork
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The other app's media browser service, as the test's own small MediaBrowserServiceCompat.
 * It answers the root and one page per subscription and remembers what it was asked.
 */
class TestMusicService : MediaBrowserServiceCompat() {
    lateinit var session: MediaSessionCompat
    var rootHints: Bundle? = null
    val pageOptions = mutableListOf<Bundle>()

    override fun onCreate() {
        super.onCreate()
        session = MediaSessionCompat(this, "test-music")
        session.isActive = true
        sessionToken = session.sessionToken
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        this.rootHints = rootHints
        return BrowserRoot("root", null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>) {
        onLoadChildren(parentId, result, Bundle())
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>, options: Bundle) {
        pageOptions += options
        val page = options.getInt("ucar.media.bundle.PAGE_INDEX")
        val extras = Bundle().apply {
            putBoolean("ucar.media.bundle.HAS_MORE", page < 2)
            putInt("ucar.media.bundle.NEXT_PAGE_INDEX", page + 1)
        }
        val item = MediaDescriptionCompat.Builder().setMediaId("$parentId-$page").setTitle("Song $page")
            .setSubtitle("Artist").setExtras(extras).build()
        result.sendResult(mutableListOf(MediaItem(item, MediaItem.FLAG_PLAYABLE)))
    }
}

/** What Robolectric's Android lacks around media: other apps, bound services and the session service. */
object MediaTestHost {
    val app get() = RuntimeEnvironment.getApplication()

    fun installApp(packageName: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName; enabled = true }
        })
    }

    /** Builds the service and lets bindService to [component] reach it. */
    fun bindService(component: ComponentName): TestMusicService {
        val service = Robolectric.buildService(TestMusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        return service
    }

    /**
     * Robolectric's session service drops every transport call; this records the calls made on
     * [session]'s controllers (present and later) as "name arg..." lines instead.
     */
    fun recordTransport(session: MediaSession): MutableList<String> {
        val calls = mutableListOf<String>()
        val iface = Class.forName("android.media.session.ISessionController")
        val binder = android.os.Binder()
        val recorder = Proxy.newProxyInstance(iface.classLoader, arrayOf(iface)) { _, method, args ->
            if (method.name == "asBinder") return@newProxyInstance binder
            calls += (listOf(method.name) + (args?.drop(1)?.map { if (it is Bundle) it.keySet().associateWith { k -> it.get(k) } else it } ?: emptyList())).joinToString(" ")
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        }
        MediaSession.Token::class.java.getDeclaredField("mBinder").apply { isAccessible = true }
            .set(session.sessionToken, recorder)
        MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
            .set(session.controller, recorder)
        return calls
    }

    /**
     * Runs the main looper (100 ms a round) while background coroutines finish their part: at
     * least [rounds] rounds, then on until [done] holds.
     */
    fun settle(rounds: Int = 20, done: () -> Boolean = { true }) {
        BackgroundWork.until({ done() }, rounds, 100)
    }
}
