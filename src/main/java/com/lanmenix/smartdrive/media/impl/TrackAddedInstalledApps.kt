/*
 * Delegates to the tracking extension, which sends an event only when filtered entries remain.
 */
package com.lanmenix.smartdrive.media.impl

import com.lanmenix.smartdrive.media.internal.OCarAppInfo

/**
 * 跟踪已添加的已安装应用
 */
internal suspend fun trackAddedInstalledApps(addedApps: List<OCarAppInfo>) {
    addedApps.trackAddedInstalledAppCount()
}
