/*
 * Callback that receives the new connectivity state on each change.
 */
package com.lanmenix.smartdrive.net

fun interface NetworkChangeListener {
    fun onNetworkChange(isConnected: Boolean)
}
