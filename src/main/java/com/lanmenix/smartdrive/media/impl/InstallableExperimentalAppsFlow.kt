package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 可安装体验类应用列表流
 * 通过收集器转换源数据流中的应用列表
 * Lazy flow wrapper for OCarAppManagerImpl.getInstallableExperimentalAppsFlow
 * Filters to apps that OCarAppManagerImpl.isInstallableExperimentalApp accepts
 *
 * @param source 源数据流
 * @param manager OCarAppManager实例
 */
class InstallableExperimentalAppsFlow(
    private val source: Flow<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : Flow<List<OCarAppInfo>> {

    /**
     * As in the other wrappers, the filtering collector is made per collect call, so source starts
     * only then.
     */
    override suspend fun collect(collector: FlowCollector<List<OCarAppInfo>>) {
        // Every list that source emits goes through the collector, which sees manager state as it
        // stands at that moment.
        source.collect(InstallableExperimentalAppsCollector(collector, manager))
    }
}
