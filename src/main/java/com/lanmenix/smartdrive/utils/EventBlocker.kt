/*
 * Debounces events: isBlocked returns true for any call within threshold milliseconds of the last
 * unblocked call, and only unblocked calls advance that time.
 */
package com.lanmenix.smartdrive.utils

import kotlin.math.abs

class EventBlocker(var threshold: Long = 200L) {

    private var lastDockClickTime: Long = 0L

    fun isBlocked(): Boolean {
        val now = System.currentTimeMillis()
        if(abs(now - lastDockClickTime) < threshold) {
            return true
        }
        lastDockClickTime = now
        return false
    }

    companion object {
        val defaultEventBlocker = EventBlocker()
    }


}
