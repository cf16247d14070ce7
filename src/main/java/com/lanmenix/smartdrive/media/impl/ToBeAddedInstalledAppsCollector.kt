/*
 * Wraps a downstream collector so that each emitted list reaches it with the apps the manager
 * reports as already added removed.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo

/**
 * 待添加的已安装应用列表收集器
 * 过滤掉已添加的应用
 * 
 * @param downstream 下游收集器
 * @param manager OCarAppManager实例
 */
class ToBeAddedInstalledAppsCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // value must be a List of OCarAppInfo for this cast to succeed; an empty list is still
        // forwarded downstream as empty.
        val apps = value as List<OCarAppInfo>
        // 过滤掉已添加的应用
        val toBeAdded = apps.filter { !manager.isAddedApp(it) }
        downstream.emit(toBeAdded)
    }
}
