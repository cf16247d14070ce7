/*
 * Keeps track of media apps through one singleton. It caches one MediaBrowserConnection per
 * package name, owns a MediaSessionManager, and passes foreground and background local broadcasts
 * on to both. init registers the receiver, starts the session manager and adds a process-exit
 * observer. recycle undoes this: it disconnects and drops every cached connection, ends the
 * sessions, force-recycles media bitmaps and releases kept-alive apps. The initialized flag guards
 * both, so a repeated call does nothing.
 */
package com.lanmenix.smartdrive.media

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanmenix.smartdrive.common.context

object MediaManager {
    enum class LaunchType {
        VIRTUAL_DISPLAY,
        MEDIA_BROWSER_SERVICE,
    }

    private const val TAG = "MediaCore|MediaManager"

    // 本地广播action
    private const val ACTION_FOREGROUND_STATE = "ACTION_FOREGROUND_STATE"
    private const val ACTION_BACKGROUND_STATE = "ACTION_BACKGROUND_STATE"

    // 是否已初始化
    private var initialized = false

    // 所有支持MediaBrowserService的应用程序，以包名为key做缓存
    private val browserConnectionCache: HashMap<String, MediaBrowserConnection> = hashMapOf()

    /**
     * The foreground action maps to true and the background action to false; a null intent or any
     * other action is only logged.
     */
    private val localBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.i(TAG, "localBroadcastReceiver onReceive $intent")
            when (intent?.action) {
                ACTION_FOREGROUND_STATE -> {
                    onForegroundStateChanged(true)
                }
                ACTION_BACKGROUND_STATE -> {
                    onForegroundStateChanged(false)
                }
                else -> {
                    Log.w(TAG, "Unknown action")
                }
            }
        }
    }

    // Media Session 管理
    val sessionManager = MediaSessionManager()

    /**
     * On an abnormal exit of the host process, this releases kept-alive media apps, the same step
     * recycle ends with.
     */
    private val exceptionalExitObserver = object : OCarProcessExitObserver {
        override suspend fun onOCarProcessExit() {
            Log.d(TAG, "release keep alive apps when OCar exceptional exit")
            MediaAppLifeKeeper.releaseAll(context())
        }
    }

    /**
     * Setting initialized first makes a second call a no-op, so the receiver and exit observer are
     * never added twice.
     */
    fun init() {
        if (!initialized) {
            initialized = true
            registerLocalBroadcastReceiver()
            sessionManager.start(context())
            GlobalExceptionHandler.get()?.addProcessExitObserver(exceptionalExitObserver)
        }
    }

    /**
     * Each cached connection is disconnected before the map is cleared; clearing alone would drop
     * the references without closing them.
     */
    fun recycle() {
        if (!initialized) {
            return
        }
        initialized = false
        unregisterLocalBroadcastReceiver()
        for (it in browserConnectionCache.values) {
            it.disconnect()
        }
        browserConnectionCache.clear()
        sessionManager.end()
        MediaBitmapAutoRecycler.forceRecycleAll()
        MediaAppLifeKeeper.releaseAll(context())
    }

    // 获取指定包名的MediaBrowserConnection
    // 前提是此packageName已支持MediaBrowserService
    fun getOrCreateMediaBrowserConnection(packageName: String): MediaBrowserConnection? {
        // One hard-coded package gets a fixed service component without looking up app info. Any
        // other package needs app info whose launch type is MEDIA_BROWSER_SERVICE. If that check
        // fails or no component is found, this returns null; otherwise it delegates to the
        // ComponentName overload.
        val serviceComponent: ComponentName?
        if (packageName == "com.heytap.music") {
            Log.d(TAG, " browser service " + packageName)
            serviceComponent =
                ComponentName(
                    "com.heytap.music",
                    "com.allsaints.music.player.thirdpart.ucar.MediaPlaybackService"
                )
        } else {
            val launcher = OCarAppManager.getAppInfo(packageName, null)
            // A null app info also fails this check, because launcher?.launchType is then null.
            if (launcher?.launchType != com.lanmenix.smartdrive.data.LaunchType.MEDIA_BROWSER_SERVICE) {
                Log.d(TAG, "$packageName does not support media browser service")
                Log.d(TAG, "launcher.type : ${launcher?.launchType}")
                return null
            }
            // launcher is smart-cast to non-null here, but the component is still null if the
            // launch intent or its component is missing.
            serviceComponent = launcher.launchIntent?.component
        }
        if (serviceComponent == null) {
            Log.d(TAG, "has no valid browser service in $packageName")
            return null
        }
        return getOrCreateMediaBrowserConnection(serviceComponent)
    }

    /**
     * Only the cache is read: an uncached package, or a null or false isConnected value, gives
     * false, and no connection is created.
     */
    fun isMediaBrowserConnected(packageName: String): Boolean {
        return browserConnectionCache[packageName]?.isConnected?.value == true
    }

    /**
     * The cache key is the package name, not the whole component. A later call with another
     * service class in the same package returns the first connection.
     */
    fun getOrCreateMediaBrowserConnection(serviceComponent: ComponentName): MediaBrowserConnection {
        val existConnection = browserConnectionCache[serviceComponent.packageName]
        if (existConnection != null) {
            Log.d(TAG, "reuse connection for ${serviceComponent.packageName}")
            return existConnection
        }
        Log.d(TAG, "create connection with ${serviceComponent.packageName}")
        return MediaBrowserConnection(
            context(),
            serviceComponent
        ).also {
            browserConnectionCache[serviceComponent.packageName] = it
        }
    }

    /**
     * Controllers whose value is still null are skipped, and the session manager is notified after
     * all connections.
     */
    private fun onForegroundStateChanged(isForeground: Boolean) {
        for (connection in browserConnectionCache.values) {
            connection.mediaBrowserController.value?.onForegroundStateChanged(isForeground)
        }
        sessionManager.onForegroundStateChanged(isForeground)
    }

    // 注册本地广播监听
    private fun registerLocalBroadcastReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(ACTION_FOREGROUND_STATE)
            addAction(ACTION_BACKGROUND_STATE)
        }
        // getInstance returns one shared instance, so the receiver registered here is the one
        // removed in unregisterLocalBroadcastReceiver.
        LocalBroadcastManager.getInstance(context())
            .registerReceiver(localBroadcastReceiver, intentFilter)
    }

    // 取消本地广播监听
    private fun unregisterLocalBroadcastReceiver() {
        LocalBroadcastManager.getInstance(context())
            .unregisterReceiver(localBroadcastReceiver)
    }
}
