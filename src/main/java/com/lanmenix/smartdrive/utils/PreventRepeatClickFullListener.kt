/*
 * Base click listener that drops clicks arriving within delayTime milliseconds of the last
 * accepted one and forwards the rest to onPreventRepeatClickListener.
 */
package com.lanmenix.smartdrive.utils

import android.view.View
import kotlin.math.abs

abstract class PreventRepeatClickFullListener @JvmOverloads constructor(
    /**
     * 两次点击之间的间隔
     */
    private val delayTime: Long = 1500L
) : View.OnClickListener {
    private var lastTimeClick: Long = 0

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The first click always passes because lastTimeClick starts at 0, and abs keeps a clock
        // set backwards from locking clicks out. With 1500 ms, for clicks at t, t+1000 and t+1600,
        // the second is dropped and the third passes.
        if (abs(currentTimeMillis - lastTimeClick) >= delayTime) {
            lastTimeClick = currentTimeMillis
            onPreventRepeatClickListener(v)
        } else {
            LogUtils.d(
                TAG,
                "Click twice in $delayTime millis"
            )
        }
    }

    protected abstract fun onPreventRepeatClickListener(view: View?)

    companion object {
        private const val TAG = "PreventRepeatClickListener"
    }
}
