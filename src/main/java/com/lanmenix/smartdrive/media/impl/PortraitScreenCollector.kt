/*
 * On every emission, refreshes all app data through the manager if the screen is currently
 * portrait; the emitted Boolean is never read.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.utils.ScreenUtils

/**
 * 布尔状态收集器
 * 每次收到新值时，若当前为竖屏则刷新全部应用数据
 */
internal class PortraitScreenCollector(
    private val manager: OCarAppManagerImpl
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // 竖屏时，刷新数据
        if (ScreenUtils.isPortraitScreen()) {
            manager.updateAllAppData()
        }
    }
}
