package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.Flow

/**
 * 可安装体验类应用列表流
 * 通过收集器转换源数据流中的应用列表
 * 
 * @param source 源数据流
 * @param manager OCarAppManager实例
 */
class InstallableExperimentalAppsFlow(
    private val source: Flow<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : Flow<List<OCarAppInfo>> {
    /**
     * Each collection starts a new collection of source, with the downstream collector wrapped in
     * InstallableExperimentalAppsCollector.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<OCarAppInfo>>) {
        // Every list that source emits goes through the collector, which sees manager state as it
        // stands at that moment.
        source.collect(InstallableExperimentalAppsCollector(collector, manager))
    }
}
