/*
 * Receives each emitted list of installed apps and pushes it through a fixed sequence of manager
 * updates. The unsupported double-open list is built from the unfiltered input, so apps removed by
 * the running-mode filter still count there.
 */
package com.lanmenix.smartdrive.media.impl

import android.util.Log
import com.lanmenix.smartdrive.media.internal.OCarAppInfo

/**
 * 内部收集器：处理已安装应用数据流
 */
internal class InstalledAppsFlowCollector(
    private val manager: OCarAppManagerImpl
) : kotlinx.coroutines.flow.FlowCollector<List<OCarAppInfo>> {
    
    /**
     * Every update after the filter gets the same filtered list: installed, displayable, added and
     * to-be-added.
     */
    override suspend fun emit(installedApps: List<OCarAppInfo>) {
        Log.d("OCarAppManager", "installedAppsFlow update: ${installedApps.size}")
        
        // 1. 更新不支持双开的应用列表（使用未过滤的原始数据）
        manager.updateUnsupportedDoubleOpenApps(installedApps)
        
        // 2. 过滤运行模式不匹配的应用
        val filteredApps = manager.filterAppsByRunningMode(installedApps)
        
        // 3. 数据流转：原始数据 → 过滤后的已安装应用列表
        manager.updateInstalledApps(filteredApps)

        // 4. 更新可展示的已安装应用列表
        manager.updateDisplayableInstalledApps(filteredApps)
        
        // 5. 更新已添加的已安装应用列表
        manager.updateAddedInstalledApps(filteredApps)
        
        // 6. 更新待添加的已安装应用列表
        manager.updateToBeAddedInstalledApps(filteredApps)
    }
}
