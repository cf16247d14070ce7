/*
 * Declares the package-name strings and identifier codes for built-in app entries, then builds
 * five fixed OCarAppInfo entries from them. Each entry reuses its package-name constant as its
 * display name, is marked INSTALLED at version 1 with minVersion 1, and has secondary category
 * NONE. The entries differ mainly in category, launch setup and permission flags. The in-call
 * entry alone carries an explicit launch intent instead of a launch type. All values are built
 * once at class load, and the intent is created then as well.
 */
package com.lanmenix.smartdrive.data

import android.content.ComponentName
import android.content.Intent

import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.AppSecondaryCategory
import com.lanmenix.smartdrive.media.internal.OCarAppInfo

const val INTERNAL_PACKAGE_NAME_OCAR = "com.lanmenix.smartdrive"
/**
 * Serves as the in-call entry's packageName and name; its launch intent instead pairs
 * INTERNAL_PACKAGE_NAME_OCAR with the class name below.
 */
const val INTERNAL_PACKAGE_NAME_INCALL_ACTIVITY = "com.oplus.ocar#incall"
const val INTERNAL_CALSS_NAME_INCALL_ACTIVITY = "com.oplus.ocar.incallui.InCallMainActivity"
const val INTERNAL_PACKAGE_NAME_PHONE_ACCOUNT_CHOOSE_ACTIVITY = "com.oplus.ocar#phoneAccount"
const val INTERNAL_PACKAGE_NAME_APP_STORE = "com.oplus.app.store"
const val INTERNAL_PACKAGE_NAME_RECOMMEND_APP = "com.oplus.more.recommend.app"
const val INTERNAL_PACKAGE_NAME_SETTING_ENTRANCE = "com.oplus.setting.entrance"

/**
 * Identifier codes are distinct for every entry below: 1 to 4 go to the home, store, recommend and
 * settings entries, and the in-call entry uses 1000.
 */
private const val OCAR_BACK_HOME_APP_IDENTIFIER_CODE = 1
private const val OCAR_IN_CALL_IDENTIFIER_CODE = 1000
private const val OCAR_APP_LIST_APP_STORE_IDENTIFIER_CODE = 2
private const val OCAR_MORE_RECOMMEND_APP_IDENTIFIER_CODE = 3
private const val OCAR_SETTING_ENTRANCE_IDENTIFIER_CODE = 4

private const val OCAR_PHONE_ACCOUNT_IDENTIFIER_CODE = 5

/**
 * Titles repeat the package name. This is the only entry that sets sortPosition and keeps launchType
 * at its default.
 */
val OCAR_BACK_HOME_APP = OCarAppInfo(
    packageName = INTERNAL_PACKAGE_NAME_OCAR,
    identifierCode = OCAR_BACK_HOME_APP_IDENTIFIER_CODE,
    name = INTERNAL_PACKAGE_NAME_OCAR,
    id = "BACK_HOME",
    version = 1L,
    minVersion = 1L,
    primaryCategory = AppPrimaryCategory.INTERNAL_COMMON,
    secondaryCategory = AppSecondaryCategory.NONE,
    sortPosition = 0,
    installState = InstallState.INSTALLED,
    canSelectDefault = true,
    canDelete = true,
    canOpen = false,
    canHide = false,
    canShowPackageInfo = true

)
/**
 * App store entry in category OTHER, launched as MEDIA_BROWSER_SERVICE; sortPosition is left at
 * its default.
 */
val OCAR_APP_LIST_APP_STORE = OCarAppInfo(
    packageName = INTERNAL_PACKAGE_NAME_APP_STORE,
    identifierCode = OCAR_APP_LIST_APP_STORE_IDENTIFIER_CODE,
    name = INTERNAL_PACKAGE_NAME_APP_STORE,
    id = "APP_STORE",
    version = 1L,
    minVersion = 1L,
    primaryCategory = AppPrimaryCategory.OTHER,
    secondaryCategory = AppSecondaryCategory.NONE,
    launchType = LaunchType.MEDIA_BROWSER_SERVICE,
    installState = InstallState.INSTALLED,
    canSelectDefault = true,
    canDelete = true,
    canOpen = false,
    canHide = false,
    canShowPackageInfo = true
)
/**
 * Differs from the store and settings entries by setting isRecommendEntry, by using category
 * INTERNAL_COMMON, and by leaving canShowPackageInfo at its default.
 */
val OCAR_MORE_RECOMMEND_APP = OCarAppInfo(
    packageName = INTERNAL_PACKAGE_NAME_RECOMMEND_APP,
    identifierCode = OCAR_MORE_RECOMMEND_APP_IDENTIFIER_CODE,
    name = INTERNAL_PACKAGE_NAME_RECOMMEND_APP,
    id = "APP_RECOMMEND",
    version = 1L,
    minVersion = 1L,
    primaryCategory = AppPrimaryCategory.INTERNAL_COMMON,
    secondaryCategory = AppSecondaryCategory.NONE,
    launchType = LaunchType.MEDIA_BROWSER_SERVICE,
    installState = InstallState.INSTALLED,
    canSelectDefault = true,
    canDelete = true,
    canOpen = false,
    canHide = false,
    isRecommendEntry = true
)
/**
 * Same flags, categories and launch type as the app store entry; only the package, code, id and
 * name differ.
 */
val OCAR_SETTING_ENTRANCE = OCarAppInfo(
    packageName = INTERNAL_PACKAGE_NAME_SETTING_ENTRANCE,
    identifierCode = OCAR_SETTING_ENTRANCE_IDENTIFIER_CODE,
    name = INTERNAL_PACKAGE_NAME_SETTING_ENTRANCE,
    id = "SETTINGS",
    version = 1L,
    minVersion = 1L,
    primaryCategory = AppPrimaryCategory.OTHER,
    secondaryCategory = AppSecondaryCategory.NONE,
    launchType = LaunchType.MEDIA_BROWSER_SERVICE,
    installState = InstallState.INSTALLED,
    canSelectDefault = true,
    canDelete = true,
    canOpen = false,
    canHide = false,
    canShowPackageInfo = true
)
/**
 * The only entry with canOpen set to true and with both canSelectDefault and canDelete set to
 * false; it supplies launchIntent rather than launchType.
 */
val OCAR_IN_CALL_PAGE: OCarAppInfo = OCarAppInfo(
    packageName = INTERNAL_PACKAGE_NAME_INCALL_ACTIVITY,
    identifierCode = OCAR_IN_CALL_IDENTIFIER_CODE,
    name = INTERNAL_PACKAGE_NAME_INCALL_ACTIVITY,
    id = "INCALL_UI",
    version = 1L,
    minVersion = 1L,
    primaryCategory = AppPrimaryCategory.INTERNAL_COMMON,
    secondaryCategory = AppSecondaryCategory.NONE,
    launchIntent = Intent().apply {
        // An explicit component makes the intent resolve to that activity class inside
        // INTERNAL_PACKAGE_NAME_OCAR, not to the in-call package string.
        component = ComponentName(
            INTERNAL_PACKAGE_NAME_OCAR,
            INTERNAL_CALSS_NAME_INCALL_ACTIVITY
        )
    },
    installState = InstallState.INSTALLED,
    canSelectDefault = false,
    canDelete = false,
    canOpen = true,
    canHide = false,
    canShowPackageInfo = true
)
