/*
 * Describes one app known to the car media layer as an immutable record. It holds the app's
 * identity and version bounds, its categories, its launch type and intents, and which running
 * modes it supports. It also holds the install state and flags for what the user may do with the
 * app, such as hide or delete it. Only iconDrawable can be reassigned after construction.
 */
package com.lanmenix.smartdrive.media.internal

import android.content.Intent
import android.graphics.drawable.Drawable
import com.lanmenix.smartdrive.data.InstallState
import com.lanmenix.smartdrive.data.LaunchType
import com.lanmenix.smartdrive.data.PortParams

data class OCarAppInfo(
    val id: String,
    val identifierCode: Int,
    val packageName: String,
    val name: String,
    val version: Long? = 0,
    val minVersion: Long,
    val primaryCategory: AppPrimaryCategory,
    val secondaryCategory: AppSecondaryCategory,
    val launchType: LaunchType = LaunchType.MEDIA_BROWSER_SERVICE,
    val sortPosition: Int = Integer.MAX_VALUE,
    val supportDriveMode: Boolean = true,
    val supportCarCastMode: Boolean = true,
    val supportCarFusion: Boolean = true,
    val supportDoubleOpen: Boolean = false,
    val installable: Boolean = false,
    val isEntertainmentApp: Boolean = false,
    val isExperimentalApp: Boolean = false,
    val installState: InstallState,
    val noHistory: Boolean = false,
    val isHidden: Boolean = false,
    var iconDrawable: Drawable? = null,
    val launchIntent: Intent? = null,
    val launchIntentPreferred: Intent? = null,
    val previewIntent: Intent? = null,
    val updateTime: Long = 0,
    val isAdded: Boolean = false,
    val portParams: PortParams? = null,
    val appStoreAppInfo: AppStoreAppInfo? = null,
    val localExperiment: Boolean = false,
    val canSelectDefault: Boolean = false,
    val canDelete: Boolean = false,
    val canOpen: Boolean = false,
    val canHide: Boolean = false,
    val canShowPackageInfo: Boolean = false,
    val isRecommendEntry: Boolean = false
) {
    /**
     * Derived once from installState at construction and declared in the body, so it is left out
     * of equals, hashCode, toString and copy's parameters, though copy still recomputes it.
     */
    val installed: Boolean = installState == InstallState.INSTALLED
}
