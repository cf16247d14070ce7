/*
 * Installs one process-wide handler for uncaught exceptions that, before killing the process,
 * gives registered observers up to two seconds to run their exit work. The companion creates the
 * single instance on first use and sets it as the default handler, and get() falls back to init()
 * when nothing exists yet. Observers sit in a copy-on-write list, so adds and removes from other
 * threads do not disturb a running iteration. On a crash, the crashing thread blocks while each
 * observer runs on the IO dispatcher in turn, then the list is cleared and the process kills its
 * own pid.
 */
package com.lanmenix.smartdrive.utils

import android.os.Process
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

class GlobalExceptionHandler private constructor(): Thread.UncaughtExceptionHandler {

    companion object {
        private const val TAG = "GlobalExceptionHandler"
        /**
         * One budget in milliseconds shared by all observers together, not granted to each
         * observer separately.
         */
        private const val PROCESS_EXIT_HANDLE_TIME = 2 * 1000L

        @Volatile
        private var instance: GlobalExceptionHandler? = null

        fun init() {
            if (instance == null) {
                instance = GlobalExceptionHandler()
                // Replaces whatever default handler was set before, and that earlier handler is
                // neither stored nor called.
                Thread.setDefaultUncaughtExceptionHandler(instance)
            }
        }

        fun get(): GlobalExceptionHandler? {
            if (instance == null) {
                Log.w(TAG, "instance not ready")
                init()
            }
            return instance
        }
    }

    /**
     * addIfAbsent keeps each observer in the list at most once.
     */
    private val processExitObservers = CopyOnWriteArrayList<SmartDriverProcessExitObserver>()

    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.w(TAG, "uncaughtException, thread:${t.id}, exception:${e}")
        // add here for others to clean up their resource
        onSmartDriverProcessExit()
        // add this default handling (disable it if you think not proper)
        Log.w(TAG, "killProcess pid=${Process.myPid()}")
        Process.killProcess(Process.myPid())
    }

    private fun onSmartDriverProcessExit() {
            // runBlocking holds the crashing thread until the launched job ends, so killProcess
            // only runs after the observers finish or the timeout fires.
            runBlocking {
                launch {
                    val time = withTimeoutOrNull(PROCESS_EXIT_HANDLE_TIME) {
                        // Each async is awaited before the next one starts, so observers run one
                        // after another in registration order, and a slow observer uses up time
                        // left for the ones after it.
                        processExitObservers.forEach { observer ->
                            CoroutineScope(Dispatchers.IO).async {
                                observer.onSmartDriverProcessExit()
                            }.await()
                        }
                    }
                    // withTimeoutOrNull returns null only on timeout; otherwise it returns the
                    // Unit from forEach, so time is just a timeout flag.
                    if (time == null) {
                        Log.w(
                            TAG,
                            "Handle process exit timed out, some task may haven't finish"
                        )
                    }
                    // The list is cleared whether the observers finished or timed out.
                    clearProcessExitObserver()
                }
            }
    }

    fun addProcessExitObserver(observer: SmartDriverProcessExitObserver) {
        if (!processExitObservers.addIfAbsent(observer)) {
            Log.i(TAG, "ignore duplicate observer $observer")
        }
    }

    fun removeProcessExitObserver(observer: SmartDriverProcessExitObserver) {
        if (processExitObservers.remove(observer)) {
            Log.d(TAG, "$observer removed")
        }
    }

    fun clearProcessExitObserver() {
        Log.d(TAG, "clearProcessExitObserver")
        processExitObservers.clear()
    }
}
