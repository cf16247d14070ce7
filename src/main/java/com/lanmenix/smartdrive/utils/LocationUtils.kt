/*
 * Decides whether a location can be obtained, by reading the secure LOCATION_MODE setting through
 * the shared app context.
 */
package com.lanmenix.smartdrive.utils

import android.provider.Settings
import android.util.Log
import com.lanmenix.smartdrive.common.context

object LocationUtils {
    private const val TAG = "LocationUtils"

    @JvmStatic
    fun unableGetLocation(): Boolean {
        // Because isLocationRestricted returns true, the result is the inverse of
        // isLocationServiceEnabled: mode 0 gives true.
        return isLocationRestricted() && !isLocationServiceEnabled()
    }

    @JvmStatic
    fun isLocationServiceEnabled(): Boolean {
        var locationMode = 0
        try {
            locationMode = Settings.Secure.getInt(
                context().contentResolver,
                Settings.Secure.LOCATION_MODE
            )
            Log.i(TAG, "isLocationServiceEnabled current location mode is $locationMode")
        } catch (e: Exception) {
            Log.e(
                TAG,
                "isLocationServiceEnabled judge whether gps service is open failed"
            )
        }
        // Any non-zero mode counts as enabled, and if reading the setting throws, locationMode
        // stays 0 and the service is reported off.
        return locationMode != 0
    }

    @JvmStatic
    fun isLocationRestricted(): Boolean {
        // location is always treated as restricted
        return true
    }
}
