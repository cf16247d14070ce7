/*
 * Forwards each emitted app list downstream after keeping only the apps manager.isInstallableApp
 * accepts, with their original order kept.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for installable apps
 */
class InstallableAppsCollector(
    private val downstream: FlowCollector<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : FlowCollector<List<OCarAppInfo>> {

    override suspend fun emit(value: List<OCarAppInfo>) {
        // A list with no accepted apps still goes downstream, as an empty list.
        downstream.emit(
            value.filter { manager.isInstallableApp(it) }
        )
    }
}
