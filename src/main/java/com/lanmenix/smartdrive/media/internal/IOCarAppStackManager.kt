/*
 * Exposes the top app stack, which may be null, plus the stack list as both a snapshot and a
 * StateFlow.
 */
package com.lanmenix.smartdrive.media.internal

import kotlinx.coroutines.flow.StateFlow

interface IOCarAppStackManager : IAppOpManager {
    /**
     * 顶部应用堆栈
     */
    fun getTopAppStack(): OCarAppStack?

    /**
     * 顶部应用栈列表
     */
    fun getAppStacks(): List<OCarAppStack>

    /**
     * 顶部应用栈列表Flow
     */
    fun getAppStacksFlow(): StateFlow<List<OCarAppStack>>
}
