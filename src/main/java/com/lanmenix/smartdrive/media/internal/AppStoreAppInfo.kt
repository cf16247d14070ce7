/*
 * Holds app-store details for one app; only the icon URL is required and reassignable.
 */
package com.lanmenix.smartdrive.media.internal

data class AppStoreAppInfo(
    // 应用在应用商店的图标地址
    var appStoreAppIconUrl: String,
    // 应用在应用商店的APK大小
    val appStoreAppSize: Long? = 0,
    // 应用在应用商店的开发者
    val appStoreAppDeveloper: String? = null,
    // 应用在应用商店的版本名称
    val appStoreAppVersionName: String? = null
)
