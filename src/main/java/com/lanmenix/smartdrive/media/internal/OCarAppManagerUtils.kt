/*
 * Decides whether an app may run under a running mode by mapping the mode code to one of the app's
 * three support flags.
 */
package com.lanmenix.smartdrive.media.internal

import com.lanmenix.smartdrive.media.RunningMode
import kotlin.jvm.JvmStatic

internal object OCarAppManagerUtils {

    private const val TAG = "OCarAppManagerUtils"

    /**
     * The mode argument defaults to the current mode, read anew on each call.
     */
    @JvmStatic
    fun isAppSupportedSpecificRunningMode(
        appInfo: OCarAppInfo,
        runningMode: Int = RunningMode.getMode()
    ): Boolean {
        // Running mode codes: 1001 car cast, 1002 drive, 1003 car fusion
        return when (runningMode) {
            RunningMode.OCAR_RUNNING_MODE_CAST -> appInfo.supportCarCastMode
            RunningMode.OCAR_RUNNING_MODE_DRIVE_MODE -> appInfo.supportDriveMode
            RunningMode.OCAR_RUNNING_MODE_CAR_FUSION -> appInfo.supportCarFusion
            else -> {
                // Unknown codes reject every app, whatever its flags.
                false
            }
        }
    }
}
