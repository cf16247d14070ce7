/*
 * Tracks a host activity's lifecycle and reacts to it for drive mode. On resume and pause it sets
 * CommonUtils' foreground flag to true and then false. On stop it may show the floating window,
 * and on destroy it shuts down the ThreadUtil pool.
 */
package com.lanmenix.smartdrive.observer

import android.content.Intent
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanmenix.smartdrive.common.ThreadUtil
import com.lanmenix.smartdrive.floatwindow.FloatingUtils
import com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity
import com.lanmenix.smartdrive.utils.CommonUtils
import com.lanmenix.smartdrive.utils.RideModeUtils

public class CarModeActivityLifecycleObserver : DefaultLifecycleObserver {
    companion object {
        private const val TAG = "CarModeActivityLifecycleObserver"
    }
    private val intent: Intent
    /**
     * Used as the context for the ride-mode lookups and for showing the floating window in onStop.
     */
    private val launcherActivity: DriverModeFullActivity

    constructor(
        intent: Intent,
        launcherActivity: DriverModeFullActivity
    ) : super() {
        this.intent = intent
        this.launcherActivity = launcherActivity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        Log.d(TAG, "onCreate:")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart(owner: LifecycleOwner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume(owner: LifecycleOwner) {
        // Paired with onPause, so the flag is true only between ON_RESUME and ON_PAUSE.
        CommonUtils.setIsFrontRunning(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause(owner: LifecycleOwner) {
        CommonUtils.setIsFrontRunning(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop(owner: LifecycleOwner) {
        // The floating window is shown only if the ride-mode switch is on, permissions have
        // passed, and the ride-mode table value equals the string "1". Any other value fails the
        // check, including null, since Kotlin's == is null-safe.
        if (RideModeUtils.getRideModeSwitch(launcherActivity)
            && CommonUtils.isPassPermissions
            && RideModeUtils.getValueFromRideModeTable(launcherActivity, "ride_mode_focus_ride_off")
            == "1") {
            // The false argument is passed through unchanged to FloatingUtils.
            FloatingUtils.showFloatWindow(launcherActivity, false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "onDestroy")
        // Runs once, when the owning activity reaches ON_DESTROY, so the shared pool is shut down
        // together with the activity.
        ThreadUtil.getInstance().shutdownThreadPoolNow()
    }
}
