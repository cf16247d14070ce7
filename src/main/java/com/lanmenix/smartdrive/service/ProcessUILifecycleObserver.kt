/*
 * Reacts to a lifecycle owner's events: creation is only logged, while destruction switches ride
 * mode off and quits drive mode, so the mode does not stay on once the observed owner is gone.
 */
package com.lanmenix.smartdrive.service

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.lanmenix.smartdrive.utils.CommonUtils
import com.lanmenix.smartdrive.utils.LogUtils
import com.lanmenix.smartdrive.utils.RideModeUtils

class ProcessUILifecycleObserver(private val context: Context) : DefaultLifecycleObserver {
    companion object {
        private const val TAG = "ProcessUILifecycleObserver"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        LogUtils.d(TAG, "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.d(TAG, "onDestroy:}")
        // The stored switch is turned off before quitDriveMode runs, and both steps run on every
        // destroy event, whatever state the mode was in.
        RideModeUtils.setRideModeSwitch(context,"0")
        CommonUtils.quitDriveMode(true)
    }
}
