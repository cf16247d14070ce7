/*
 * Lifecycle observer that writes a debug log line when its owner reaches ON_CREATE and ON_DESTROY
 * and does nothing else; the owner argument is ignored.
 */
package com.lanmenix.smartdrive

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class ProcessUILifecycleObserver (private val context: Context): DefaultLifecycleObserver {
    companion object {
        private const val TAG = "ProcessUILifecycleObserver"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        Log.d(TAG, "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "onDestroy")
    }
}
