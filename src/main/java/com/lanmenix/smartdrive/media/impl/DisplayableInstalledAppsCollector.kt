/*
 * Forwards each emitted app list downstream after keeping only the apps
 * manager.isDisplayableInstalledApp accepts, with their original order kept.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for displayable installed apps
 */
class DisplayableInstalledAppsCollector(
    private val downstream: FlowCollector<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : FlowCollector<List<OCarAppInfo>> {

    override suspend fun emit(value: List<OCarAppInfo>) {
        // An input with no accepted apps still produces an emission, as an empty list.
        downstream.emit(
            value.filter { manager.isDisplayableInstalledApp(it) }
        )
    }
}
