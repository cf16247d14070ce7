/*
 * Starts MonitorService as a foreground service with one of three actions, and the service
 * branches on the intent's action. Only startMonitorService can pass fromQs as true; the other two
 * always send false.
 */
package com.lanmenix.smartdrive.service

import android.content.Context
import android.content.Intent

import com.lanmenix.smartdrive.utils.LogUtils

object ServiceUtils {
    private const val TAG = "ServiceUtils"

    const val SPEED_ASSOCIATE: Boolean = false

    fun startMonitorService(
        context: Context,
        fromQs: Boolean
    ) {
        startFloatWindowService(context, "monitor_star",fromQs)
    }


    fun setMonitorServiceSmartState(context: Context) {
        startFloatWindowService(context, "monitor_smart_switch_state",false)
    }


    fun stopMonitorService(context: Context) {
        startFloatWindowService(context, "monitor_stop",false)
    }

    private fun startFloatWindowService(context: Context, action: String, fromQs: Boolean) {
        try {
            val intent = Intent(context, MonitorService::class.java)
            intent.putExtra("fromQs", fromQs)
            intent.action = action
            // startForegroundService requires the started service to call startForeground soon
            // after; a refused start throws and is only logged, so callers get no failure signal.
            context.startForegroundService(intent)
        } catch (e: Exception) {
            LogUtils.d(
                TAG,
                "startFloatWindowService" + e.message
            )
        }
    }
}
