/*
 * Wraps a source flow of app lists so that collecting it runs the source through an
 * InstallableAppsCollector, which filters every list before it reaches the caller's collector.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazy flow wrapper for OCarAppManagerImpl.getInstallableAppsFlow
 * Filters to apps that OCarAppManagerImpl.isInstallableApp accepts
 */
class InstallableAppsFlow(
    private val source: Flow<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : Flow<List<OCarAppInfo>> {

    override suspend fun collect(collector: FlowCollector<List<OCarAppInfo>>) {
        // Nothing upstream runs until collect is called, and each call makes its own
        // source.collect call with a new wrapping collector.
        source.collect(InstallableAppsCollector(collector, manager))
    }
}
