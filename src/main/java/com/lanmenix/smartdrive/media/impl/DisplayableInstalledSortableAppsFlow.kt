/*
 * Wraps a source flow of app lists so that collecting it runs the source through a
 * DisplayableInstalledSortableAppsCollector, which keeps only the apps isSortableApp accepts
 * before they reach the caller's collector.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lazy flow wrapper for OCarAppManagerImpl.getDisplayableInstalledSortableAppsFlow
 * Filters to apps that OCarAppManagerImpl.isSortableApp accepts
 */
class DisplayableInstalledSortableAppsFlow(
    private val source: Flow<List<OCarAppInfo>>,
    private val manager: OCarAppManagerImpl
) : Flow<List<OCarAppInfo>> {

    override suspend fun collect(collector: FlowCollector<List<OCarAppInfo>>) {
        // The source is only collected when this is called, and each call makes its own
        // source.collect call with a new wrapping collector.
        source.collect(DisplayableInstalledSortableAppsCollector(collector, manager))
    }
}
