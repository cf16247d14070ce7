/*
 * Holds latitude and longitude as doubles with a string location type; data class equality
 * compares all three.
 */
package com.lanmenix.smartdrive.data

data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val locationType: String
)
