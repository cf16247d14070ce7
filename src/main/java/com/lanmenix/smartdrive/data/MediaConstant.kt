/*
 * Holds the shared constants of the media code in one singleton: app package and component names,
 * custom action strings, feature flags, Bundle, metadata and event keys, and the numeric codes
 * stored under those keys. Nothing here runs logic. Other code has to use exactly these strings
 * and number types when it reads or writes Bundles and metadata. Two package lists at the end
 * group apps by the features they support.
 */
package com.lanmenix.smartdrive.data

/**
 * Each const val is inlined into calling code at compile time, so changing a value here takes
 * effect only where that code is recompiled.
 */
object MediaConstant {

    // Media constants
    const val MEDIA_UCAR_TAG = "UCAR"
    const val APP_NO_PERMISSIONS = "noPermissions"

    // Search result
    const val SEARCH_SUCCESS_NO_DATA = 0
    /**
     * Search result codes run from 0 to 3 as plain Ints, so any new code needs a value outside
     * that range.
     */
    const val SEARCH_SUCCESS_HAS_DATA = 1
    const val SEARCH_ERROR_UNKNOWN = 2
    const val SEARCH_ERROR_NOT_SUPPORT = 3

    // App packages
    const val MIGU_PACKAGE = "cmccwm.mobilemusic"
    const val OPPO_MUSIC = "com.heytap.music"
    /**
     * Unlike its neighbours, this is a fully qualified service class name, not a package name.
     */
    const val OPPO_SERVICE = "com.allsaints.music.player.thirdpart.ucar.MediaPlaybackService"
    const val NETEASE_CLOUDMUSIC_PACKAGE = "com.netease.cloudmusic"
    /**
     * This is an activity class name, used together with NETEASE_CLOUDMUSIC_PACKAGE rather than in
     * place of it.
     */
    const val NETEASE_CLOUDMUSIC_MAIN_ACTIVITY = "com.netease.cloudmusic.activity.MainActivity"
    const val QQMUSIC_PACKAGE = "com.tencent.qqmusic"
    const val BAIDU_NETDISK_PACKAGE = "com.baidu.netdisk"
    const val QINGTINGFM_PACKAGE = "fm.qingting.qtradio"
    const val XIMALAYA_PACKAGE = "com.ximalaya.ting.android"
    const val KUGOU_PACKAGE = "com.kugou.android"
    const val SODA_MUSIC_PACKAGE = "com.luna.music"
    const val FHFM_PACKAGE = "com.ifeng.fhdt"
    const val YUNTING_PACKAGE = "com.shinyv.cnr"

    // Max length of error message
    const val ERROR_MESSAGE_MAX_LENGTH = 20
    const val ERROR_MESSAGE_ELLIPSIS = "..."



    // Play actions
    const val ACTION_PLAY_MODE = "ucar.media.action.PLAY_MODE"
    const val ACTION_COLLECT = "ucar.media.action.COLLECT"
    const val ACTION_FAVORITE = "ucar.media.action.FAVORITE"
    const val ACTION_PLAY_SEARCH_RESULT = "ucar.media.action.PLAY_SEARCH_RESULT"
    const val ACTION_CLICK_DIALOG = "ucar.media.action.CLICK_DIALOG"

    // Play feature types
    const val IS_SKIP_TO_PREVIOUS_SUPPORTED = "IS_SKIP_TO_PREVIOUS_SUPPORTED"
    /**
     * These feature keys are bare strings without the ucar.media prefix that the action, bundle
     * and metadata keys carry.
     */
    const val IS_SKIP_TO_NEXT_SUPPORTED = "IS_SKIP_TO_NEXT_SUPPORTED"
    const val IS_PLAY_AND_PAUSE_SUPPORTED = "IS_PLAY_AND_PAUSE_SUPPORTED"
    const val IS_PLAY_SPEED_SUPPORTED = "IS_PLAY_SPEED_SUPPORTED"
    const val IS_PLAY_MODE_SUPPORTED = "IS_PLAY_MODE_SUPPORTED"
    const val IS_COLLECT_SUPPORTED = "IS_COLLECT_SUPPORTED"

    // Bundle keys and values
    const val PAGE_INDEX = "ucar.media.bundle.PAGE_INDEX"
    const val HAS_MORE = "ucar.media.bundle.HAS_MORE"
    const val REMAIN_SIZE = "ucar.media.bundle.REMAIN_SIZE"
    /**
     * Play modes are Longs, so they must be written and read as Long. Bundle.getLong returns its
     * default when an Int sits under the key.
     */
    const val PLAY_MODE_RANDOM = 0L
    const val PLAY_MODE_SINGLE = 1L
    const val PLAY_MODE_LIST = 2L
    /**
     * Collect states are the strings "1" and "0", so checking them takes string equality, not a
     * boolean or numeric test.
     */
    const val COLLECT_STATE_TRUE = "1"
    const val COLLECT_STATE_FALSE = "0"
    /**
     * Error codes jump from 2 to 100, leaving 3 to 99 unused.
     */
    const val ERROR_CODE_NONE = 0
    const val ERROR_CODE_NO_NETWORK = 1
    const val ERROR_CODE_NETWORK_CONNECT_ERROR = 2
    const val ERROR_CODE_OTHER_ERROR = 100
    /**
     * The value 0L is shared with PLAY_MODE_RANDOM and LYRICS_LOAD_SUCCESS, so a value alone does
     * not show which group it belongs to.
     */
    const val COMPARISON_RESULT_NOT_EXIST = 0L

    const val BUNDLE_PARENT_ID = "ucar.media.bundle.PARENT_ID"
    /**
     * "RESULT_CODE" and BUNDLE_RESULT_CODE are different keys, so a Bundle can hold a separate
     * value under each.
     */
    const val BUNDLE_RESULT_CODE_COMPAT = "RESULT_CODE"
    const val BUNDLE_RESULT_CODE = "ucar.media.bundle.RESULT_CODE"
    const val BUNDLE_ERROR_CODE = "ucar.media.bundle.ERROR_CODE"
    const val BUNDLE_ERROR_MESSAGE = "ucar.media.bundle.ERROR_MESSAGE"
    const val BUNDLE_PLAY_MODE = "ucar.media.bundle.PLAY_MODE"
    const val BUNDLE_COLLECT_STATE = "ucar.media.bundle.COLLECT_STATE"
    const val BUNDLE_FAVORITE_STATE = "ucar.media.bundle.FAVORITE_STATE"
    const val BUNDLE_FAVORITE_NUMBER = "ucar.media.bundle.FAVORITE_NUMBER"
    const val BUNDLE_IS_PLAYING = "ucar.media.bundle.IS_PLAYING"
    const val BUNDLE_IS_RADIO = "ucar.media.bundle.IS_RADIO"
    const val BUNDLE_SUPPORTED_PLAYBACK_SPEEDS = "ucar.media.bundle.SUPPORTED_PLAYBACK_SPEEDS"
    const val BUNDLE_MEDIA_DESCRIPTION = "ucar.media.bundle.MEDIA_DESCRIPTION"
    const val BUNDLE_DIALOG_ID = "ucar.media.bundle.DIALOG_ID"
    const val BUNDLE_DIALOG_TITLE = "ucar.media.bundle.DIALOG_TITLE"
    const val BUNDLE_DIALOG_MESSAGE = "ucar.media.bundle.DIALOG_MESSAGE"
    const val BUNDLE_DIALOG_POSITIVE_BUTTON_TEXT = "ucar.media.bundle.DIALOG_POSITIVE_BUTTON_TEXT"
    const val BUNDLE_DIALOG_NEGATIVE_BUTTON_TEXT = "ucar.media.bundle.DIALOG_NEGATIVE_BUTTON_TEXT"
    const val BUNDLE_DIALOG_MEDIUM_BUTTON_TEXT = "ucar.media.bundle.DIALOG_MEDIUM_BUTTON_TEXT"
    /**
     * The key string ends in CLICK_WHAT, without the DIALOG_ part that the constant name has.
     */
    const val BUNDLE_DIALOG_CLICK_WHAT = "ucar.media.bundle.CLICK_WHAT"
    const val BUNDLE_PRIORITY = "ucar.media.bundle.PRIORITY"
    /**
     * The name lacks the BUNDLE_ prefix, but the value uses the same ucar.media.bundle namespace
     * as the keys around it.
     */
    const val NEXT_PAGE_INDEX = "ucar.media.bundle.NEXT_PAGE_INDEX"
    const val BUNDLE_VIP = "ucar.media.bundle.VIP"

    // Metadata Keys, extras for media sessions
    const val METADATA_PARENT_ID = "ucar.media.metadata.PARENT_ID" // Metadata to save PARENT_ID
    /**
     * Several metadata keys repeat a bundle key's suffix, for example PLAY_MODE. The
     * ucar.media.metadata prefix keeps the two apart.
     */
    const val METADATA_PLAY_MODE = "ucar.media.metadata.PLAY_MODE"
    const val METADATA_COLLECT_STATE = "ucar.media.metadata.COLLECT_STATE"
    const val METADATA_FAVORITE_STATE = "ucar.media.metadata.FAVORITE_STATE"
    const val METADATA_FAVORITE_NUMBER = "ucar.media.metadata.FAVORITE_NUMBER"
    const val METADATA_PLAY_FUNCTION_BUTTON_ENABLE = "ucar.media.metadata.PLAY_FUNCTION_BUTTON_ENABLE"
    const val METADATA_UCAR_TITLE = "ucar.media.metadata.UCAR_TITLE" // Media title
    const val METADATA_UCAR_ARTIST = "ucar.media.metadata.UCAR_ARTIST" // Media artist
    const val METADATA_VIP = "ucar.media.metadata.VIP"

    // Metadata Keys for lyrics
    const val LYRICS_STATUS = "ucar.media.metadata.LYRICS_STATUS" // Media Metadata to save lyrics status
    const val LYRICS_WHOLE = "ucar.media.metadata.LYRICS_WHOLE" // Media Metadata to save total lyrics
    const val LYRICS_LINE = "ucar.media.metadata.LYRICS_LINE" // Media Metadata to save single lyrics line

    // Lyrics Status Keys
    const val LYRICS_LOAD_SUCCESS = 0L
    /**
     * Lyrics statuses are Longs from 0 to 3 for all apps, and 4L is reserved for the one app named
     * below.
     */
    const val LYRICS_NO_LYRICS = 1L
    const val LYRICS_LOADING = 2L
    const val LYRICS_LOAD_FAILED = 3L

    // Lyrics Status Keys only for netease cloudmusic
    const val LYRICS_LOAD_SUCCESS_NETEASE_CLOUDMUSIC = 4L


    // Event keys
    const val EVENT_REFRESH_CHILDREN = "ucar.media.event.REFRESH_CHILDREN"
    /**
     * Event names share the ucar.media.event prefix and are separate from the action strings, even
     * where the suffix matches, as with CLICK_DIALOG.
     */
    const val EVENT_REFRESH_ROOT = "ucar.media.event.REFRESH_ROOT"
    const val EVENT_SEARCH_RESULT = "ucar.media.event.SEARCH_RESULT"
    const val EVENT_SHOW_DIALOG = "ucar.media.event.SHOW_DIALOG"
    const val EVENT_DISMISS_DIALOG = "ucar.media.event.DISMISS_DIALOG"
    const val EVENT_CLICK_DIALOG = "ucar.media.event.CLICK_DIALOG"

    // Dialog click
    const val DIALOG_CLICK_POSITIVE = "POSITIVE"
    /**
     * These values equal the names of the MediaDialogClickWhat entries, so
     * MediaDialogClickWhat.valueOf turns any of them into its enum entry.
     */
    const val DIALOG_CLICK_NEGATIVE = "NEGATIVE"
    const val DIALOG_CLICK_MEDIUM = "MEDIUM"

    // Play success check list
    val WEAK_PLAY_SUCCESS_CHECK_APPS = arrayListOf(
        FHFM_PACKAGE,
        YUNTING_PACKAGE
    )

    // Supported apps
    val APPS_SUPPORT_LYRICS = arrayListOf(
        NETEASE_CLOUDMUSIC_PACKAGE, // 网易云音乐
        MIGU_PACKAGE, // 咪咕音乐
        OPPO_MUSIC, // OPPO Music
    )
    /**
     * This list holds the three lyrics apps plus two more. Both lists are mutable ArrayLists
     * behind a val, so their contents can change at runtime even though the reference cannot.
     */
    val APPS_SUPPORT_PROGRESSBAR = arrayListOf(
        NETEASE_CLOUDMUSIC_PACKAGE, // 网易云音乐
        MIGU_PACKAGE, // 咪咕音乐
        OPPO_MUSIC, // OPPO Music
        FHFM_PACKAGE, // 凤凰FM
        BAIDU_NETDISK_PACKAGE, // 百度网盘
    )
}
