/*
 * Makes itself the process-wide default uncaught exception handler. On any uncaught throwable it
 * runs each registered exit observer on IO threads, waits at most two seconds, then kills its own
 * process. Observers register and unregister at any time through the list. init has to run before
 * a crash for the handler to be active; get calls it lazily.
 */
package com.lanmenix.smartdrive.media

import android.os.Process
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * @desc Global exception handler
 */
class GlobalExceptionHandler private constructor() : Thread.UncaughtExceptionHandler {
    /**
     * A copy-on-write list means forEach walks a snapshot, so observers added or removed during
     * the exit pass do not break the iteration.
     */
    private val processExitObservers: MutableList<OCarProcessExitObserver> = CopyOnWriteArrayList()

    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.w(TAG, "uncaughtException, thread:${t.id}, exception:$e")
        // This blocks the crashing thread until the observers finish or time out, so killProcess
        // only runs after that.
        onOCarProcessExit()
        Log.w(TAG, "killProcess pid=${Process.myPid()}")
        Process.killProcess(Process.myPid())
    }

    /**
     * runBlocking returns only when the launched child is done, including the timeout branch and
     * the clearing of observers.
     */
    private fun onOCarProcessExit() = runBlocking {
        launch {
            // Observers run one after another inside one async job, so the two-second limit covers
            // all of them together.
            val exitTask = CoroutineScope(Dispatchers.IO).async {
                processExitObservers.forEach { observer ->
                    withContext(Dispatchers.IO) {
                        observer.onOCarProcessExit()
                    }
                }
            }
            // With observers taking 1500 ms and 800 ms, the total of 2300 ms passes the 2000 ms
            // limit, so this yields null and the unfinished job is cancelled.
            withTimeoutOrNull(PROCESS_EXIT_HANDLE_TIME) {
                exitTask.await()
            } ?: run {
                exitTask.cancel()
                Log.w(TAG, "Handle process exit timed out, some task may haven't finish")
            }
            // Observers are cleared after both a normal finish and a timeout.
            clearProcessExitObserver()
        }
    }

    fun addProcessExitObserver(observer: OCarProcessExitObserver) {
        // Duplicates are found with equals, so an observer registers at most once.
        if (processExitObservers.contains(observer)) {
            Log.i(TAG, "ignore duplicate observer $observer")
            return
        }
        processExitObservers.add(observer)
        Log.d(TAG, "$observer added")
    }

    fun removeProcessExitObserver(observer: OCarProcessExitObserver) {
        if (processExitObservers.remove(observer)) {
            Log.d(TAG, "$observer removed")
        }
    }

    fun clearProcessExitObserver() {
        Log.d(TAG, "clearProcessExitObserver")
        processExitObservers.clear()
    }

    companion object {
        private const val TAG = "GlobalExceptionHandler"

        @Volatile
        private var instance: GlobalExceptionHandler? = null

        /**
         * 设置监听进程异常
         */
        fun init() {
            if (instance == null) {
                instance = GlobalExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(instance)
            }
        }

        /**
         * Calling get can create and install the handler as a side effect.
         */
        fun get(): GlobalExceptionHandler? {
            if (instance == null) {
                Log.w(TAG, "instance not ready")
                init()
            }
            return instance
        }

        private const val PROCESS_EXIT_HANDLE_TIME = 2000L//应用进程退出处理超时时间
    }
}
