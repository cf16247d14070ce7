/*
 * Holds one app's package, display name, category, icon and list state, and converts it to an
 * OCarAppInfo.
 */
package com.lanmenix.smartdrive.utils

import android.graphics.drawable.Drawable

import com.lanmenix.smartdrive.data.InstallState
import com.lanmenix.smartdrive.data.LaunchType
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.AppSecondaryCategory
import com.lanmenix.smartdrive.media.internal.OCarAppInfo

import java.util.Objects

data class CarModeAppInfo(
    val packageName: String,
    var name: String? = null,
    val primaryCategory: AppPrimaryCategory? = null,
    var iconDrawable: Drawable? = null,
    var isAdded: Boolean? = null,
    var sortIndex: Long? = null
) {
    /**
     * Throws NullPointerException when primaryCategory is null. The package name is passed as the
     * first, third and fourth arguments, and fixed values fill the rest.
     */
    fun mapToOCarAppInfo(): OCarAppInfo {
        return OCarAppInfo(
            packageName,
            0,
            packageName,
            packageName,
            0L,
            0L,
            primaryCategory!!,
            AppSecondaryCategory.OTHER,
            LaunchType.VIRTUAL_DISPLAY,
            0,
            true,
            true,
            false,
            true,
            false,
            false,
            false,
            InstallState.INSTALLED
        )
    }

    /**
     * Equality and hashCode use only packageName and name, so instances that differ just in
     * category, icon, isAdded or sortIndex compare equal, which affects which items diff puts in
     * its update list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as CarModeAppInfo
        return packageName == other.packageName &&
                name == other.name
    }

    override fun hashCode(): Int {
        return Objects.hash(packageName, name)
    }
}
