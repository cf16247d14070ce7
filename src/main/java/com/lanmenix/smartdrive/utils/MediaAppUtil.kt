/*
 * Watches one media app's main activity through the platform app-switch manager and refreshes the
 * stored media browser connection when that activity comes to the front. startObserveMediaAppState
 * stores the connection and registers the shared listener with a config that lists that activity.
 * The first matching activity-enter event calls forceRefreshRoot and unregisters the same
 * listener, so each start gives at most one refresh. The other callbacks only log.
 */
package com.lanmenix.smartdrive.utils

import android.util.Log
import com.oplus.app.OplusAppEnterInfo
import com.oplus.app.OplusAppExitInfo
import com.oplus.app.OplusAppSwitchConfig
import com.oplus.app.OplusAppSwitchManager
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.media.MediaBrowserConnection

object MediaAppUtil {
    private const val TAG = "MediaAppUtil"

    /**
     * Holds the connection from the latest start call, and it stays set after the listener is
     * unregistered.
     */
    private var mediaBrowser: MediaBrowserConnection? = null

    private val appSwitchListener = object : OplusAppSwitchManager.OnAppSwitchObserver {
        override fun onAppEnter(appEnterInfo: OplusAppEnterInfo?) {
            Log.d(TAG, "onAppEnter: $appEnterInfo")
        }

        override fun onAppExit(appExitInfo: OplusAppExitInfo?) {
            Log.d(TAG, "onAppExit: $appExitInfo")
        }

        override fun onActivityEnter(appEnterInfo: OplusAppEnterInfo?) {
            Log.d(TAG, "onActivityEnter: $appEnterInfo")
            // A null event gives a null target, which matches no branch.
            val targetName = appEnterInfo?.targetName
            when (targetName) {
                "com.netease.cloudmusic.activity.MainActivity" -> {
                    Log.d(TAG, "auto connect")
                    // Does nothing if no connection has been stored yet.
                    mediaBrowser?.forceRefreshRoot()
                    // Unregisters the same listener object that start registered, which ends
                    // observation until start is called again.
                    stopObserveMediaAppState()
                }
            }

        }

        override fun onActivityExit(appEnterInfo: OplusAppExitInfo?) {
            Log.d(TAG, "onActivityExit: $appEnterInfo")
        }
    }

    @JvmStatic
    fun startObserveMediaAppState(mediaBrowser: MediaBrowserConnection) {
        this.mediaBrowser = mediaBrowser
        val appList = mutableListOf<String>()
        // Must equal the name matched in onActivityEnter, or a matching enter event never triggers
        // the refresh.
        appList.add("com.netease.cloudmusic.activity.MainActivity")
        val instance = OplusAppSwitchManager.getInstance()
        val switchConfig = OplusAppSwitchConfig()
        // config type 1: observe the listed activities
        switchConfig.addAppConfig(
            1,
            appList
        )
        instance.registerAppSwitchObserver(
            context(),
            appSwitchListener,
            switchConfig
        )
    }

    @JvmStatic
    private fun stopObserveMediaAppState() {
        OplusAppSwitchManager.getInstance().unregisterAppSwitchObserver(context(), appSwitchListener)
    }
}
