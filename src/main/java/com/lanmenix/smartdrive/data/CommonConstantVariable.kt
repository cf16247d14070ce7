/*
 * Shared top-level constants for the data package: app package names, fully qualified activity
 * class names, intent extra keys, preference key strings and small numeric codes. Three groups of
 * package names are kept as private setOf values and exposed through getter-only properties typed
 * as read-only Set<String>, so every read returns the same instance. The sets spell their package
 * names out as literals instead of referencing the constants above them, so the two must be edited
 * together.
 */
package com.lanmenix.smartdrive.data

/**
 * The values match the counts their names spell: zero, once and twice.
 */
const val INJECT_BACK_TIME_ZERO = 0
const val INJECT_BACK_TIME_ONCE = 1
const val INJECT_BACK_TIME_TWICE = 2

/**
 * Three distinct codes, 0 to 2, for added, to-be-added and recommended; each must stay unique for
 * comparisons to tell them apart.
 */
const val TYPE_ADDED = 0
const val TYPE_TO_BE_ADDED = 1
const val TYPE_RECOMMENDED = 2

const val NEW_APPLICATION_DISPLAY_MODE = "display_mode"
const val MIN_PACKAGE_NUMBER = 1

const val APP_INSTALL_AUTO_DOWNLOAD = true
const val APP_INSTALL_AUTO_CLOSE = true
const val APP_INSTALL_APP_STORE_OPEN_STYLE = 1

const val KEY_ADJUSTED_DPI = "ADJUSTED_DPI"
const val KEY_PACKAGE_NAME = "PACKAGE_NAME"

/**
 * This ends in an underscore, like STATUS_BAR_LOCATION_PRE, so it works as a key prefix: appending
 * "1" gives "launcher_layout_mode_1".
 */
const val LAUNCHER_LAYOUT_MODE = "launcher_layout_mode_"
const val STATUS_BAR_LOCATION_PRE = "status_bar_location_"

const val EXTRA_KEY_MEDIA_PACKAGE_NAME = "MEDIA_PACKAGE_NAME"
const val EXTRA_KEY_MEDIA_CLASS_NAME = "MEDIA_CLASS_NAME"

/**
 * The market and Breeno apps each have a new and an old package name, kept as separate constants.
 */
const val PACKAGE_NAME_NEW_MARKET = "com.oppo.market"
const val PACKAGE_NAME_OLD_MARKET = "com.heytap.market"
const val PACKAGE_NAME_NEW_BREENO = "com.oplus.ai.assistant"
const val PACKAGE_NAME_OLD_BREENO = "com.heytap.speechassist"

const val PACKAGE_NAME_AMAPAUTO = "com.autonavi.amapauto"
const val PACKAGE_NAME_TENCENT_AIQUTING = "com.tencent.wecarflow"
const val PACKAGE_NAME_KUGOU_MUSIC_CAR = "com.kugou.android.auto"
const val PACKAGE_NAME_KUWU_MUSIC_HD = "cn.kuwo.kwmusichd"
const val PACKAGE_NAME_QQ_MUSIC_CAR = "com.tencent.qqmusiccar"

const val PACKAGE_NAME_AUTO_NAVI_MAP_COMPONENT = "com.autonavi.minimap"
const val PACKAGE_NAME_BAIDU_MAP_COMPONENT = "com.baidu.BaiduMap"
const val PACKAGE_NAME_CARLIFE_COMPONENT = "com.baidu.carlife.oppo"
const val PACKAGE_NAME_BYTE_DANCE = "com.ss.android"
const val PACKAGE_NAME_KUAISHOU = "com.smile.gifmaker"

const val PACKAGE_NAME_INCALL = "com.android.incallui"
const val PACKAGE_NAME_FANSHU = "io.dushu.fandengreader"
const val PACKAGE_NAME_LETING = "com.leting"
const val PACKAGE_NAME_MIGU_MUSIC = "cmccwm.mobilemusic"
const val PACKAGE_NAME_BROWSER = "com.heytap.browser"
const val PACKAGE_NAME_CLOUD_MUSIC = "com.netease.cloudmusic"
/**
 * This is not a bare package name: it is PACKAGE_NAME_OLD_BREENO with "#video" appended, so it
 * never equals that constant.
 */
const val PACKAGE_NAME_BREENO_VIDEO = "com.heytap.speechassist#video"
const val BREENO_VIDEO_ENTRY_CLASS = "com.heytap.videocall.OCarAdapterActivity"
const val PACKAGE_OPPO_MUSIC = "com.heytap.music"
const val PACKAGE_NAME_XIMALAYA = "com.ximalaya.ting.android"
const val PACKAGE_NAME_XTC = "com.xtc.watch"
const val PACKAGE_NAME_CONTACTS = "com.android.contacts"

/**
 * Two entries equal PACKAGE_NAME_OLD_BREENO and PACKAGE_NAME_NEW_BREENO as literals, so changing
 * those constants leaves this set unchanged.
 */
private val HIDDEN_APPS_SET_VALUES = setOf(
    "com.oplus.recommend.app",
    "com.heytap.speechassist",
    "com.oplus.ai.assistant",
    "com.oplus.more.recommend.app"
)
/**
 * The getter hands back the same private set on each call, typed as a read-only Set.
 */
val HIDDEN_APPS_SET: Set<String>
    get() = HIDDEN_APPS_SET_VALUES
/**
 * All five entries equal the literal values of PACKAGE_NAME_AMAPAUTO, PACKAGE_NAME_QQ_MUSIC_CAR,
 * PACKAGE_NAME_KUWU_MUSIC_HD, PACKAGE_NAME_KUGOU_MUSIC_CAR and PACKAGE_NAME_TENCENT_AIQUTING.
 */
private val EXPERIMENTAL_CAR_APP_SET_VALUES = setOf(
    "com.autonavi.amapauto",
    "com.tencent.qqmusiccar",
    "cn.kuwo.kwmusichd",
    "com.kugou.android.auto",
    "com.tencent.wecarflow"
)
val EXPERIMENTAL_CAR_APP_SET: Set<String>
    get() = EXPERIMENTAL_CAR_APP_SET_VALUES
/**
 * The entries match PACKAGE_NAME_CONTACTS, PACKAGE_NAME_XTC, PACKAGE_NAME_LETING and
 * PACKAGE_NAME_OLD_BREENO; "com.heytap.speechassist" is also in HIDDEN_APPS_SET.
 */
private val EXPERIMENTAL_VERTICAL_SCREEN_CAR_APP_SET_VALUES = setOf(
    "com.android.contacts",
    "com.xtc.watch",
    "com.leting",
    "com.heytap.speechassist"
)
val EXPERIMENTAL_VERTICAL_SCREEN_CAR_APP_SET: Set<String>
    get() = EXPERIMENTAL_VERTICAL_SCREEN_CAR_APP_SET_VALUES

/**
 * Activity classes are named by string, so renaming one of them is not caught when compiling.
 */
const val CLASS_NAME_CAST_COMPAT_APP_ACTIVITY = "com.oplus.ocar.cast.fragment.CastAppCompatActivity"
const val CLASS_NAME_CAST_EXPERIMENTAL_APP_ACTIVITY =
    "com.oplus.ocar.cast.fragment.CastExperimentalAppActivity"
const val CLASS_NAME_IN_CALL_UI_MAIN_ACTIVITY = "com.oplus.ocar.incallui.InCallMainActivity"
const val CLASS_NAME_PHONE_ACCOUNT_CHOOSE_ACTIVITY =
    "com.oplus.ocar.incallui.PhoneAccountsActivity"
const val CLASS_NAME_MEDIA_MAIN_ACTIVITY = "com.oplus.ocar.media.ui.carlink.MediaMainActivity"
/**
 * Several screens come as a plain and an "Improved" class name, each held as its own constant.
 */
const val CLASS_NAME_MEDIA_MAIN_IMPROVED_ACTIVITY =
    "com.oplus.ocar.media.ui.carlink.MediaMainImprovedActivity"
const val CLASS_NAME_CAR_CAST_LAUNCHER_ACTIVITY =
    "com.oplus.ocar.launcher.OCarLauncherActivity"
const val CLASS_NAME_CAR_CAST_LAUNCHER_ACTIVITY_IMPROVED =
    "com.oplus.ocar.launcher.OCarLauncherImprovedActivity"
const val CLASS_NAME_DRIVE_MODE_MEDIA_MAIN_ACTIVITY =
    "com.oplus.ocar.media.ui.drivemode.MediaMainActivity"
const val CLASS_NAME_CAR_FUSION_HOME_ACTIVITY = "com.oplus.ocar.carfusion.ui.CarFusionHomeActivity"
const val CLASS_NAME_CAR_FUSION_APP_COVER_ACTIVITY =
    "com.oplus.ocar.carfusion.ui.CarFusionAppCoverActivity"
const val CLASS_NAME_POP_UP_PAGE_ACTIVITY = "com.oplus.ocar.launcher.ui.PopupMessageActivity"
