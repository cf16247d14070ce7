/*
 * Suspending callback run when the host process exits abnormally; MediaManager uses it to release
 * kept-alive media apps.
 */
package com.lanmenix.smartdrive.media

interface OCarProcessExitObserver {
    suspend fun onOCarProcessExit()
}
