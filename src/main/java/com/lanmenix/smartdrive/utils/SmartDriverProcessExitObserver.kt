package com.lanmenix.smartdrive.utils

/**
 * SmartDriver自身的逻辑能感知自身的进程是否被kill的观察器的定义.
 */
interface SmartDriverProcessExitObserver {
    /**
     * SmartDriver自身进程被杀时的挂起函数.
     */
    suspend fun onSmartDriverProcessExit()
}
