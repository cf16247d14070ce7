/*
 * Supplies the app and OS details that ApiRequestCommon copies at construction.
 */
package com.lanmenix.smartdrive.media.bean

interface AppInfoSupplier {
    fun getAppName():String
    fun getAppVersion():String
    fun getAppVersionCode(): Long
    fun getColorOSVersion():String
}
