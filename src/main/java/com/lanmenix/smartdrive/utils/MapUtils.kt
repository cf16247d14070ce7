/*
 * Checks that a coordinate pair lies within plus or minus 90 degrees latitude and plus or minus
 * 180 degrees longitude.
 */
package com.lanmenix.smartdrive.utils

import kotlin.math.abs

object MapUtils {

    private const val LATITUDE_EFFECTIVE = 90.0

    private const val LONGITUDE_EFFECTIVE = 180.0

    @JvmStatic
    fun isLatLonValid(latitude: Double, longitude: Double): Boolean {
        // A zero on either axis fails, so (0.0, 10.0) returns false, as does (45.0, 181.0), and
        // NaN fails every comparison.
        if (abs(latitude) <= LATITUDE_EFFECTIVE && abs(latitude) > 0) {
            if (abs(longitude) <= LONGITUDE_EFFECTIVE && abs(longitude) > 0) {
                return true
            }
        }
        return false
    }

}
