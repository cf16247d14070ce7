/*
 * Base request fields filled once at construction: the token as given, app and OS details pulled
 * from an AppInfoSupplier, and a timestamp taken at creation time.
 */
package com.lanmenix.smartdrive.media.bean

import com.lanmenix.smartdrive.utils.DateTimeUtils

open class ApiRequestCommon(
    appInfoSupplier: AppInfoSupplier,
    token:String
){
    val token:String
    val appPkg:String
    val appVersion:String
    val appVersionCode:Long
    val osVersion:String
    val timestamp:String
    init {
        this.token = token
        appPkg = appInfoSupplier.getAppName()
        appVersion = appInfoSupplier.getAppVersion()
        appVersionCode = appInfoSupplier.getAppVersionCode()
        osVersion = appInfoSupplier.getColorOSVersion()
        timestamp = DateTimeUtils.format(
            TIMESTAMP_PATTERN
        )
    }

    companion object{
        /**
         * Seventeen digits running from year down to milliseconds, with no separators.
         */
        private const val TIMESTAMP_PATTERN = "yyyyMMddHHmmssSSS"
    }
}
