package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazy flow wrapper for OCarAppManagerImpl.getInstallableExperimentalAppsFlow
 * Filters to apps that OCarAppManagerImpl.isInstallableExperimentalApp accepts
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
        source.collect(InstallableExperimentalAppsCollector(collector, manager))
    }
}
