/*
 * Forwards each emitted app list downstream after keeping only the apps manager.isAddedApp
 * accepts, with their original order kept.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for added installed apps
 */
class AddedInstalledAppsCollector(
    private val downstream: FlowCollector<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : FlowCollector<List<OCarAppInfo>> {

    override suspend fun emit(value: List<OCarAppInfo>) {
        // A list with no accepted apps still goes downstream, as an empty list.
        downstream.emit(
            value.filter { manager.isAddedApp(it) }
        )
    }
}
