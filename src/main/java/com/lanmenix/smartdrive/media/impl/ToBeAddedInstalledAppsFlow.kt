/*
 * Wraps a source flow so that every collect call collects the source anew through a
 * ToBeAddedInstalledAppsCollector. Only apps not yet added reach the caller's collector.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.Flow

/**
 * 待添加的已安装应用列表流
 * 过滤掉已添加的应用，返回待添加列表
 * 
 * @param source 源数据流
 * @param manager OCarAppManager实例
 */
class ToBeAddedInstalledAppsFlow(
    private val source: Flow<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : Flow<List<OCarAppInfo>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<OCarAppInfo>>) {
        source.collect(ToBeAddedInstalledAppsCollector(collector, manager))
    }
}
