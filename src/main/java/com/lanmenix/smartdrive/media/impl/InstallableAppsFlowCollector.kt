/*
 * Receives each emitted list of installable apps and filters it by running mode through the
 * manager. It then stores the result as the manager's installable recommended apps.
 */
package com.lanmenix.smartdrive.media.impl

import android.util.Log
import com.lanmenix.smartdrive.media.internal.OCarAppInfo

/**
 * 内部收集器：处理待安装应用数据流
 */
internal class InstallableAppsFlowCollector(
    private val manager: OCarAppManagerImpl
) : kotlinx.coroutines.flow.FlowCollector<List<OCarAppInfo>> {
    
    override suspend fun emit(apps: List<OCarAppInfo>) {
        Log.d("OCarAppManager", "installableAppsFlow update: ${apps.size}")
        
        // 1. 过滤运行模式不匹配的应用
        val filteredApps = manager.filterAppsByRunningMode(apps)

        // 2. 数据流转：原始数据 → 过滤后的可推荐应用列表
        manager.updateInstallableRecommendApps(filteredApps)
    }
}
