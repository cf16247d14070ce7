/*
 * Callback receiving the new and previous top app on each switch.
 */
package com.lanmenix.smartdrive.media.internal

interface OCarAppSwitchListener {
    fun onChanged(newTopApp: OCarTopAppInfo, oldTopApp: OCarTopAppInfo)
}
