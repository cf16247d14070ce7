/*
 * Throttles clicks in the same way as PreventRepeatClickFullListener but logs rejected clicks
 * through android.util.Log: a click is forwarded only when at least delayTime ms have passed since
 * the last forwarded click.
 */
package com.lanmenix.smartdrive.utils

import android.util.Log
import android.view.View
import kotlin.math.abs

abstract class PreventRepeatClickListener @JvmOverloads constructor(
        private val delayTime: Long = 1500L
) : View.OnClickListener {
    private var lastTimeClick: Long = 0

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Only accepted clicks update lastTimeClick, so a burst of rapid taps can't extend the
        // wait: with 1500 ms, taps at t+1000 and t+1400 are dropped and t+1500 passes.
        if (abs(currentTimeMillis - lastTimeClick) >= delayTime) {
            lastTimeClick = currentTimeMillis
            onPreventRepeatClickListener(v)
        } else {
            Log.d(TAG, "Click twice in $delayTime millis")
        }
    }

    protected abstract fun onPreventRepeatClickListener(view: View?)

    companion object {

        private const val TAG = "PreventRepeatClickListener"
    }
}
