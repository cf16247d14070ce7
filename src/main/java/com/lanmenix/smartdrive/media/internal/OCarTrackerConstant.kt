/*
 * Holds the fixed text and integer values that the module's tracking code uses as category codes,
 * event names, header keys, property keys and property values. Nothing here runs. Every member is
 * a const val, so each use is replaced by its literal when the calling code is compiled, and a
 * changed value reaches a caller only after that caller is recompiled. Strings are matched exactly
 * and case-sensitively by anything that compares against them, so their spelling and capitals
 * matter. Several integer groups reuse the same small numbers, so an integer means something only
 * next to the key it travels with.
 */
package com.lanmenix.smartdrive.media.internal

/**
 * A Kotlin object is a single shared instance, and internal limits its use to this module. It
 * holds only constants, so there is no mutable state and no initialisation order for callers to
 * respect.
 */
internal object OCarTrackerConstant {
    /**
     * Category codes are strings of decimal digits, not numbers, so they must be passed and
     * compared as text; the string "10560201" is not equal to the Int 10560201. This first block
     * of CATEGORY_ codes uses 10560201 to 10560208.
     */
    const val CATEGORY_CONNECT = "10560201"
    const val CATEGORY_PHYSICAL_KEY = "10560202"
    const val CATEGORY_CAR_DISPLAY = "10560203"
    const val CATEGORY_DOCK = "10560204"
    const val CATEGORY_APPLICATION = "10560205"
    const val CATEGORY_CARD = "10560206"
    const val CATEGORY_SETTING = "10560207"
    const val CATEGORY_MEDIA_TEMPLATE = "10560208"
    /**
     * The EXCEPTION_ codes continue the same 105602xx sequence, from 10560209 to 10560213. Only
     * the prefix of the constant name separates them from the CATEGORY_ codes; their numeric range
     * does not.
     */
    const val EXCEPTION_AUDIO = "10560209"
    const val EXCEPTION_CAR_INFO = "10560210"
    const val EXCEPTION_SECURITY = "10560211"
    const val EXCEPTION_CONNECTION = "10560212"
    const val EXCEPTION_LAUNCHER = "10560213"
    /**
     * CATEGORY_FOCUS takes 10560215 and comes after the exception codes in the same 105602xx
     * sequence.
     */
    const val CATEGORY_FOCUS = "10560215"
    /**
     * The 105603xx codes are not declared in numeric order: 10560308 comes first, then 10560306,
     * 10560305 and so on. Taken together, 10560301 to 10560312 are each used exactly once. Before
     * adding a code, sort this block by value to check for a clash.
     */
    const val CATEGORY_APP_CONTINUATION = "10560308"
    const val CATEGORY_DRIVEMODE = "10560306"
    const val CATEGORY_SETTINGPAGE = "10560305"
    const val CATEGORY_MANAGE_BLUETOOTH = "10560303"
    const val CATEGORY_QUITETIME_DRIVE = "10560304"
    const val CATEGORY_SETTINGPAGEGUIDE = "10560307"
    const val CATEGORY_UBIQUITOUS_CARD = "10560311"
    const val CATEGORY_SDK_API = "10560310"
    const val CATEGORY_XGUI = "10560309"
    const val CATEGORY_OPEN_DRIVEMODE = "10560301"
    const val CATEGORY_QUIT_DRIVEMODE = "10560302"
    const val CATEGORY_MAP = "10560312"

    /**
     * These two form a 0/1 pair in which 1 allows and 0 refuses. The pair overlaps the next group:
     * REFUSE equals ACTION_KEYBOARD (0) and ALLOW equals ACTION_BREENO (1).
     */
    const val ACTION_ALLOW_ACCESSIBILITY_SERVICE = 1
    const val ACTION_REFUSE_ACCESSIBILITY_SERVICE = 0
    /**
     * This group runs from 0 to 5 with no gaps. ACTION_BACK (3) and ACTION_BACK_TWICE (4) are
     * separate values, so a double back is sent as 4 and not as two 3s.
     */
    const val ACTION_KEYBOARD = 0
    const val ACTION_BREENO = 1
    const val ACTION_CONFIRM = 2
    const val ACTION_BACK = 3
    const val ACTION_BACK_TWICE = 4
    const val ACTION_HOME = 5
    /**
     * The rotation group reuses 0 to 2, so ACTION_ERROR and ACTION_CONFIRM are both 2. A received
     * 2 cannot be mapped back to one constant without knowing which property carried it.
     */
    const val ACTION_CLOCKWISE_ROTATION = 0
    const val ACTION_COUNTERCLOCKWISE_ROTATION = 1
    const val ACTION_ERROR = 2
    /**
     * These four values run from 1 to 4 and do not start at 0. A zero in this role matches none of
     * them, and neither does a default Int field that was never set.
     */
    const val ACTION_FROM_EXPERIMENTAL_APP_ADD = 1
    const val ACTION_FROM_EXPERIMENTAL_APP_DOWNLOAD = 2
    const val ACTION_FROM_APP_MANAGER_EXPERIMENTAL_APP_ADD = 3
    const val ACTION_FROM_APP_MANAGER_EXPERIMENTAL_APP_DOWNLOAD = 4
    /**
     * These follow the same 0/1 numbering as VALUE_WINDOW_TYPE_FLOATING and
     * VALUE_WINDOW_TYPE_FULL_SCREEN further down. FULL_SCREEN_MODE and
     * VALUE_WINDOW_TYPE_FULL_SCREEN are both 1.
     */
    const val COMPATIBILITY_MODE = 0
    const val FULL_SCREEN_MODE = 1
    /**
     * This pair uses the usual integer form of a boolean: 1 when the address is present and 0 when
     * it is not.
     */
    const val HAS_COMMUTER_ADDRESS = 1
    const val HAS_NOT_COMMUTER_ADDRESS = 0

    /**
     * Page names are lowercase snake_case and fall into three families by prefix: carlife_, ec_
     * and iccoa_. Page numbers are spelled as words (one, two, three), so a name cannot be built
     * from a numeric index without a word mapping. For example, index 2 becomes "two" and not "2".
     */
    const val CARLIFE_BOX_PAGE_ONE = "carlife_box_page_one"
    const val CARLIFE_BOX_PAGE_TWO = "carlife_box_page_two"
    const val CARLIFE_BOX_PAGE_THREE = "carlife_box_page_three"
    const val CARLIFE_CAR_AP_PAGE_ONE = "carlife_car_ap_page_one"
    const val CARLIFE_CAR_AP_PAGE_TWO = "carlife_car_ap_page_two"
    const val CARLIFE_CAR_AP_PAGE_THREE = "carlife_car_ap_page_three"
    const val CARLIFE_PHONE_AP_PAGE_ONE = "carlife_phone_ap_page_one"
    /**
     * The wired entries have no page suffix, so each one names a single screen and not a numbered
     * sequence.
     */
    const val CARLIFE_WIRED_ADB = "carlife_wired_adb"
    const val CARLIFE_WIRED_AOA = "carlife_wired_aoa"
    const val CARLIFE_WLAN_PAGE_ONE = "carlife_wlan_page_one"
    const val CARLIFE_WLAN_PAGE_TWO = "carlife_wlan_page_two"
    const val CARLIFE_WLAN_PAGE_THREE = "carlife_wlan_page_three"
    /**
     * The ec_ family has scan-code pages in addition to car AP, phone AP, WLAN and wired AOA
     * pages.
     */
    const val EC_CAR_AP_PAGE_ONE = "ec_car_ap_page_one"
    const val EC_CAR_AP_PAGE_TWO = "ec_car_ap_page_two"
    const val EC_CAR_AP_PAGE_THREE = "ec_car_ap_page_three"
    const val EC_PHONE_AP_PAGE_ONE = "ec_phone_ap_page_one"
    const val EC_SCAN_CODE_PAGE_ONE = "ec_scan_code_page_one"
    const val EC_SCAN_CODE_PAGE_TWO = "ec_scan_code_page_two"
    const val EC_WIRED_AOA = "ec_wired_aoa"
    const val EC_WLAN_PAGE_ONE = "ec_wlan_page_one"
    const val EC_WLAN_PAGE_TWO = "ec_wlan_page_two"
    const val EC_WLAN_PAGE_THREE = "ec_wlan_page_three"
    const val ICCOA_WIRED_AOA = "iccoa_wired_aoa"
    const val ICCOA_WIRELESS = "iccoa_wireless"

    /**
     * These four values use lowercase snake_case like the other text keys. Their names and values
     * match word for word, unlike some event constants below.
     */
    const val NEXT_SONG = "next_song"
    const val PAUSE_SONG = "pause_song"
    const val PLAY_SONG = "play_song"
    const val PREVIOUS_SONG = "previous_song"

    /**
     * Event names are mostly lowercase snake_case. A few values differ in wording or capitals from
     * their constant names, so when searching recorded data, use the value rather than the
     * constant name.
     */
    const val EVENT_STATUS_BAR_USAGE = "status_bar_usage"
    const val EVENT_LAUNCH_VIDEO_APP_PACKAGE_AND_USAGE_TIME = "launch_video_app_package_and_usage_time"
    const val EVENT_SWITCH_VIDEO_APP_PACKAGE_AND_USAGE_TIME = "switch_video_app_package_and_usage_time"
    const val EVENT_SETTING_ABOUT_ACCESSIBILITY = "setting_about_accessibility"
    /**
     * The value is "click_blank_area" and does not contain "music", so searching recorded data for
     * the constant's name will not find this event.
     */
    const val EVENT_CLICK_MUSIC_CARD = "click_blank_area"
    const val EVENT_CLICK_PLAYING_PAGE = "click_playing_page"
    /**
     * This value is the same text as PROP_CLICK_PLAYING_BUTTON, declared among the events below. A
     * search by value returns both constants.
     */
    const val EVENT_CLICK_PLAYING_BUTTON = "click_playing_button"
    const val EVENT_CLICK_CONTACT_CARD = "click_contact_card"
    const val EVENT_SHOW_CALL_WINDOW = "show_call_window"
    const val EVENT_CHANGE_CAR_NAME = "change_car_name"
    /**
     * The value is the same text as PROP_ADD_BLUETOOTH_DEVICE. Here and in the later Bluetooth
     * constants, the names say BLUETOOTH while the values say "ble".
     */
    const val EVENT_ADD_BLUETOOTH_DEVICE = "add_ble_device"
    const val EVENT_CLICK_BLUETOOTH_DEVICE = "click_ble_device"
    const val EVENT_SCREEN_SHOT_RECORD = "screen_shots_record"
    const val EVENT_FOCUS_CONTROL_SWITCH = "focus_control_switch"
    const val EVENT_AUTO_CONNECT_STATUS = "auto_connect_status"
    const val EVENT_APPLICATION_COUNT = "application_count"
    const val EVENT_MOVE_APPLICATION = "move_application"
    const val EVENT_SETTING_EXPOSURE = "setting_exposure"
    const val EVENT_CLICK_TAB = "click_tab"
    const val EVENT_CLICK_GRID_PAGE = "click_grid_page"
    const val EVENT_CLICK_HOME_DOCK = "click_home_dock"
    const val EVENT_CLICK_PUSH_NOTIFY_PAGE = "click_push_notify_page"
    const val EVENT_CLICK_LIST_PAGE = "click_list_page"
    const val EVENT_CLICK_APPLICATION_DOCK = "click_application_dock"
    const val EVENT_CLICK_SCHEDULE_CARD = "click_schedule_card_information"
    const val EVENT_CLICK_MUSIC_CARD_PLAYING = "click_music_card_playing"
    const val EVENT_CLICK_POI_CARD_INFORMATION = "click_poi_card_information"
    const val EVENT_CLICK_APPLICATION = "click_application"
    const val EVENT_OPEN_APPLICATION_FAILED = "open_application_unusual"
    /**
     * EVENT_LAUNCHER_CRASH and EVENT_LAUNCHER_UNUSUAL_OUT hold the same text, which starts with a
     * capital L. Either name produces an identical value, and the two cannot be told apart by that
     * value.
     */
    const val EVENT_LAUNCHER_CRASH = "Launcher_unusual_out"
    const val EVENT_LAUNCHER_UNUSUAL_OUT = "Launcher_unusual_out"
    const val EVENT_SERVICE_EXPOSURE = "service_exposure_time"
    const val EVENT_SHORTCUT_ADD_STATUS = "shortcut_add_status"
    const val EVENT_SIDE_OPEN_APPLICATION = "side_open_application"
    const val EVENT_APPLICATION_ORDER_EXPOSURE = "application_order_exposure"
    const val EVENT_SERVICE_LOAD_FAILED = "service_load_failed"
    const val EVENT_APPLICATION_EXPOSURE_TIME = "application_exposure_time"
    const val EVENT_EXPERIMENT_APP_ORDER_EXPOSURE = "experiment_app_order_exposure"
    const val EVENT_DISPLAY_SETTING_USAGE = "display_setting_usage"
    const val EVENT_VOICE_BROADCAST_SETTING_USAGE = "voice_broadcast_setting_usage"
    const val EVENT_AUTO_PLAY_SETTING_USAGE = "auto_play_setting_usage"
    const val EVENT_VOICE_BROADCAST_SWITCH_USAGE = "voice_broadcast_switch_usage"
    const val EVENT_SETTING_EXPOSURE_TIME = "setting_exposure_times"
    const val EVENT_CLICK_DRIVING_WITHOUT_INTERRUPTION = "click_driving_without_interruption"
    const val EVENT_AUTO_RECOGNITION_CAR_BLUETOOTH = "auto_recognition_car_ble"
    const val EVENT_BLUETOOTH_AUTO_OPEN_DRIVE_CAR_GUIDE = "ble_auto_open_drive_car_guide"
    const val EVENT_BLUETOOTH_AUTO_OPEN_DRIVE_CAR_SWITCH = "ble_auto_open_drive_car_switch"
    const val EVENT_NAVIGATION_AUTO_OPEN_DRIVE_CAR_SWITCH = "navigation_auto_open_drive_car_switch"
    const val EVENT_CAR_BLUETOOTH_CONNECTION = "car_bluetooth_connection"
    const val EVENT_CLICK_MANAGER_CAR_BLUETOOTH_SETTING = "click_manager_car_ble_setting"
    const val EVENT_DELETE_CAR_BLUETOOTH = "delete_car_ble"
    const val EVENT_SHIELD_QQ_WECHAT_CALL_SWITCH = "shield_qq_wechat_call_switch"
    /**
     * The value "cmdwakeup_switch" shares no words with the constant name, so use the value when
     * searching.
     */
    const val EVENT_WAKE_FREE_SWITCH = "cmdwakeup_switch"
    const val EVENT_INCALL_AUTO_SPEAKERPHONE_HANG_UP_SWITCH = "incall_auto_speakerphone_hang_up_switch"
    const val EVENT_REPEAT_BELL_SWITCH = "repeat_bell_switch"
    const val EVENT_SHIELD_BANNER_NOTICE_SWITCH = "shield_banner_notice_switch"
    const val EVENT_DRIVESCENE_AUTO_OPEN_DRIVE_CAR_SWITCH = "drivescene_auto_open_drive_car_switch"
    const val EVENT_REFUSE_CALL_AUTO_REPLY_MESSAGE_SWITCH = "refuse_call_auto_reply_message_switch"
    const val EVENT_SELECT_CONFIRM_CALL_GROUP = "select_confirm_call_group"
    const val EVENT_OPEN_DRIVEMODE = "open_drive_car"
    const val EVENT_CLOSE_DRIVE_CAR = "close_drive_car"
    /**
     * The value starts with a capital C, and exact-case comparison treats "carlink_testapp" as a
     * different string. The same applies to "Carmode_testapp" below.
     */
    const val EVENT_CAR_CAST_MODE_EXPERIMENTAL_APP = "Carlink_testapp"
    const val EVENT_DESKTOP_LAYOUT_USAGE = "desktop_layout_usage"
    const val EVENT_CHOOSE_EXPERIMENTAL_APP_DISPLAY_MODE = "choose_experimental_app_display_mode"
    const val EVENT_APPLICATION_CONTINUE_TIMES = "application_continue_times"
    const val EVENT_DRIVE_CAR_WORKING_TIME = "drive_car_working_time"
    const val EVENT_DRIVE_CAR_HIDE_WORKING_TIME = "drive_car_hide_working_time"
    /**
     * The value "application_noworking_version_low" adds "version_low" and drops "list" relative
     * to the constant name, so the name is no guide when searching for it.
     */
    const val EVENT_APPLICATION_NO_WORKING_LIST = "application_noworking_version_low"
	const val EVENT_APPLICATION_WORK_TIME = "application_work_time"
    const val EVENT_DRIVE_MODE_FRONT_EXPOSURE_TIME = "drive_mode_front_exposure_time"
    const val EVENT_DRIVE_MODE_HOME_EXPOSURE_TIME = "drive_mode_home_exposure_time"
    const val EVENT_DRIVE_MODE_APP_EXPOSURE_TIME = "drive_mode_app_exposure_time"
    const val EVENT_DRIVE_MODE_TOTAL_WORKING_TIME = "drive_mode_total_working_time"
    const val EVENT_DRIVE_MODE_EXPERIMENTAL_APP = "Carmode_testapp"
    const val EVENT_SEND_NAVI_REQUEST_TO_CAR = "send_navi_request_to_car"
    /**
     * This PROP_ constant sits among the events and holds the same text as
     * EVENT_CLICK_PLAYING_BUTTON.
     */
    const val PROP_CLICK_PLAYING_BUTTON = "click_playing_button"
    const val EVENT_CLICK_SERVICE_CARD = "service_click_event"
    const val EVENT_AUTH_PERM_REQUEST = "auth_perm_request_event"
    /**
     * The value starts with the uppercase "TBT_". Exact-case comparison depends on keeping those
     * capitals.
     */
    const val EVENT_TBT_NAVIGATION_EXPOSURE_TIME = "TBT_navigation_exposure_time"
    const val EVENT_SWITCH_TO_NAVIGATION = "card_click_to_navigation_event"
    const val EVENT_CLICK_MAP_PREVIEW = "click_map_preview"
    const val EVENT_FALSE_STATE_MAP_PREVIEW_EXPOSURE_TIME = "false_state_map_preview_exposure_time"
    const val EVENT_CENTER_PREVIEW_EXPOSURE = "center_preview_exposure"
    const val EVENT_QUERY_AMAP_NAVI_STATUS = "query_amap_navi_status"
    const val EVENT_SDK_INIT_FAILED = "sdk_init_failed"
    /**
     * The value "u_card_recommend_time" differs from the constant name, which says SERVICE and not
     * u_card.
     */
    const val EVENT_SERVICE_RECOMMEND_TIME = "u_card_recommend_time"
    const val EVENT_ROUTE_PLAN_REQUEST_TIME = "route_plan_request_time"
    const val EVENT_ROUTE_PLAN_FAILED_TIME = "route_plan_failed_time"
    const val EVENT_CRUISE_ENTER_CRUISE = "cruise_enter_cruise"
    const val EVENT_CRUISE_ENTER_REAL_CRUISE = "cruise_enter_real_cruise"
    const val EVENT_CRUISE_ENTER_CRUISE_EXCEPTION = "cruise_enter_cruise_exception"
    const val EVENT_CRUISE_SWITCH = "cruise_switch"
    const val EVENT_CARCONNECT_FOCUS_CARLIFE = "carconnect_focus_carlife"
    /**
     * Unlike most events here, these navigation notification and address page values repeat the
     * "event_" prefix inside the string itself.
     */
    const val EVENT_NAVI_NOTIFICATION_SHOW = "event_navi_notification_show"
    const val EVENT_NAVI_NOTIFICATION_CLICK_RESULT = "event_navi_notification_click_result"
    const val EVENT_APPLIST_APPLICATION_ADD_STATUS = "applist_application_add_status"
    const val EVENT_NAVI_ADDRESS_PAGE_SHOW = "event_navi_address_page_show"
    const val EVENT_NAVI_ADDRESS_PAGE_NAVI_CLICK = "event_navi_address_page_navi_click"
    const val EVENT_XGUI_SWITCH = "event_xgui_switch"
    const val EVENT_VIDEO_APP_LIMIT = "video_app_limit"
    const val EVENT_VIDEO_APP_LIMIT_USAGE_TIME = "video_app_limit_usage_time"
    const val EVENT_CLICK_OCAR = "click_ocar"
    /**
     * These PROP_ values, declared among the events, each end in "open_drive_car" and differ only
     * in their leading word or words.
     */
    const val PROP_CLICK_NOTIFY_OPEN_DRIVE_CAR = "click_notify_open_drive_car"
    const val PROP_CLICK_SETTING_OPEN_DRIVE_CAR = "click_setting_open_drive_car"
    const val PROP_CLICK_CONTROL_CENTER_OPEN_DRIVE_CAR = "click_control_center_open_drive_car"
    const val PROP_CLICK_SHORTCUT_OPEN_DRIVE_CAR = "click_shortcut_open_drive_car"
    const val PROP_VIDEO_OPEN_DRIVE_CAR = "video_open_drive_car"
    const val PROP_NAVIGATION_OPEN_DRIVE_CAR = "navigation_open_drive_car"
    const val EVENT_MY_CAR_SETTINGS_EXPOSURE = "my_car_setting_exposure"
    /**
     * The value starts with a capital O, while EVENT_MY_CAR_SETTINGS_EXPOSURE just above is all
     * lowercase.
     */
    const val EVENT_OCAR_SETTINGS_EXPOSURE = "Ocar_setting_exposure"
    const val PROP_CLICK_PROTOCOL_TYPE = "click_protocol_type"
    const val EVENT_HOME_SCREEN_EXPOSURE = "home_screen_exposure"
    /**
     * The handle_ event values follow a shared pattern of handle_ plus a subject plus _query or
     * _call. Their wording can differ from the constant name; for example, NAVI becomes
     * "navigation".
     */
    const val EVENT_HANDLE_OCAR_REMOTE_QUERY = "handle_ocar_remote_query"
    const val EVENT_HANDLE_OCAR_ENTRY_REMOTE_CALL = "handle_ocar_entry_remote_call"
    const val EVENT_HANDLE_NAVI_ABILITY_CALL = "handle_navigation_ability_call"
    const val EVENT_HANDLE_VOICE_CONTROL_CALL = "handle_voice_control_call"
    const val EVENT_HANDLE_APP_ABILITY_CALL = "handle_app_ability_call"
    const val EVENT_HANDLE_UCAR_MAP_API_CALL = "handle_ucar_map_api_call"
    const val EVENT_HANDLE_UCAR_APP_API_CALL = "handle_ucar_app_api_call"
    /**
     * The value is the same text as PROP_MY_CAR_COUNTS at the end of the object, so one string
     * serves both as an event name and as a property key.
     */
    const val EVENT_MY_CAR_COUNTS = "my_car_counts"
    const val EVENT_MANAGE_PLACES_PAGE_EXPOSURE = "manage_places_page_exposure"
    const val EVENT_MANAGE_PLACES_USER_ACTION = "manage_places_user_action"

    /**
     * These are the HEAD_ keys, each a lowercase snake_case string that matches its constant name.
     */
    const val HEAD_CAR_BRAND = "car_brand"
    const val HEAD_CAR_MODEL = "car_model"
    const val HEAD_CAR_VERSION = "car_version"
    const val HEAD_OCAR_VERSION = "ocar_version"
    const val HEAD_PHONE_RECHARGE = "phone_recharge"
    const val HEAD_PHONE_ELECTRICITY = "phone_electricity"
    const val HEAD_IS_DRIVEMODE = "is_drivemode"
    const val HEAD_PACT_VERSION = "pact_version"
    const val HEAD_IS_LARGE_SCREEN = "is_large_screen"
    const val HEAD_CAR_STATUS = "car_status"

    /**
     * From here on, PROP_ constants hold property key text, and VALUE_, RESULT_ and similar
     * constants hold values placed alongside them.
     */
    const val PROP_PAGE_ID = "page_id"
    const val PROP_CLICK_PAGE_OPTIONS = "click_page_options"
    const val PROP_CLICK_RESULT = "click_result"
    const val PROP_APPLICATION_NAME = "application_name"
    const val PROP_APPLICATION_PACKAGE = "application_package"
    const val PROP_APPLICATION_TYPE = "application_type"
    const val PROP_MAP_NAME = "map_name"
    const val PROP_ADDRESS_EXPOSURE = "address_exposure"
    const val PROP_POI_EXPOSURE = "poi_exposure"
    const val PROP_SCHEDULE_EXPOSURE = "schedule_exposure"
    const val PROP_BIG_MUSIC_EXPOSURE = "big_musical_exposure"
    const val PROP_SMALL_MUSIC_EXPOSURE = "small_musical_exposure"
    const val PROP_CONNECTION_TYPE = "connection_type"
    const val PROP_DEVICE_NAME = "device_name"
    const val PROP_CAR_LIST = "car_list"
    const val PROP_BLUETOOTH_LIST = "bluetooth_list"
    const val PROP_SELECT_AUTO_PLAY_SETTING = "select_auto_play_setting"
    const val PROP_SELECT_DISPLAY_SETTING = "select_display_setting"
    const val PROP_SELECT_VOICE_BROADCAST_SETTING = "select_voice_broadcast_setting"
    const val PROP_SELECT_VOICE_BROADCAST_SWITCH = "select_voice_broadcast_switch"
    const val PROP_EDIT_ADDRESS = "edit_address"
    const val PROP_BOTTOM_DOCK_BAR_SCREEN_WIDTH = "bottom_dock_bar_screen_width"
    const val PROP_BOTTOM_DOCK_BAR_SCREEN_HEIGHT = "bottom_dock_bar_screen_height"
    const val PROP_BOTTOM_DOCK_BAR_USAGE = "bottom_dock_bar_usage"
    const val PROP_RIGHT_CARD_USAGE = "right_card_usage"
    const val PROP_LEFT_DOCK_BAR_SCREEN_WIDTH = "left_dock_bar_screen_width"
    const val PROP_LEFT_DOCK_BAR_SCREEN_HEIGHT = "left_dock_bar_screen_height"
    const val PROP_LEFT_DOCK_BAR_USAGE = "left_dock_bar_usage"
    const val PROP_LEFT_CARD_USAGE = "left_card_usage"
    const val PROP_CALL_WINDOW_TYPE = "call_window_type"
    const val PROP_CLICK_BLANK_AREA_RESULT = "click_blank_area_result"
    const val PROP_CLICK_MAP_BLANK_AREA_RESULT = "click_map_blank_area_result"
    const val PROP_CLICK_FALSE_STATE_MAP_BLANK_AREA = "click_false_state_map_blank_area"
    const val PROP_CLICK_FALSE_STATE_MAP_BUTTON = "click_false_state_map_button"
    const val PROP_CLICK_DOCK_RESULT = "click_home_dock_result"
    const val PROP_CLICK_BACK_BUTTON = "click_back_button"
    const val PROP_CLICK_PLAY_SPEED_BUTTON = "click_play_speed_button"
    const val PROP_FAVORITES_BUTTON_STATUS = "favorites_button_status"
    const val PROP_CHANGE_CAR_NAME_RESULT = "change_car_name_reault"
    /**
     * This property key holds the same text as EVENT_ADD_BLUETOOTH_DEVICE.
     */
    const val PROP_ADD_BLUETOOTH_DEVICE = "add_ble_device"
    const val PROP_ADD_BLUETOOTH_DEVICE_NAME = "name_add_success_ble_device"
    const val PROP_CLICK_BLUETOOTH_DEVICE_NUMBER = "click_ble_device_number"
    const val PROP_CLICK_BLUETOOTH_DEVICE_NAME = "click_ble_device_name"
    const val PROP_SCREENSHOTS_ACTION = "screenshots_action"
    const val PROP_FOCUS_CONTROL_SWITCH_RESULT = "focus_control_switch_result"
    const val PROP_SCREENSHOTS_BUTTON_SATE = "screenshots_button_sate"
    const val PROP_CRUISE_ENABLE_STATE = "cruise_enable"
    const val PROP_CRUISE_MAP = "cruise_map"
    const val PROP_AUTO_CONNECT_STATUS_RESULT = "auto_connect_status_result"
    const val PROP_AUTH_PERM_REQ_RESULT = "perm_request_result"
    const val PROP_PACKAGE_NAME = "package_name"
    const val PROP_APPLICATION_LIST = "application_list"
    const val PROP_APPLICATION_COUNTS = "application_counts"
    const val PROP_LIST_PAGE_DEPTH = "list_page_depth"
    /**
     * CARD_TYPE_ constants are plain values and not keys, even though they are declared among the
     * keys. PROP_CONTACT_CARD_TYPE is the key whose name matches them.
     */
    const val CARD_TYPE_CONTACT = "contact"
    const val CARD_TYPE_DIAL = "dial"
    const val CARD_TYPE_RECORD = "record"
    const val PROP_CLICK_TAB_POSITION = "click_tab_position"
    const val PROP_TAB_COUNT = "tab_count"
    const val PROP_CLICK_TAB_RESULT = "click_tab_result"
    const val PROP_CLICK_GRID_RESULT = "click_grid_result"
    const val PROP_ADDED_APPLICATION_STATUS = "added_application_status"
    const val PROP_SHORTCUT_ADDED_STATUS = "shortcut_added_status"
    const val PROP_LAUNCH_TYPE = "launch_type"
    const val PROP_SERVICE_NAME = "service_name"
    const val PROP_SETTING_EXPOSURE_SOURCE = "setting_exposure_source"
    const val PROP_USE_ADDRESS = "use_address"
    const val PROP_BLUETOOTH_AUTO_OPEN_DRIVE_CAR_SWITCH_STATUS =
        "ble_auto_open_drive_car_switch_status"
    /**
     * The value has a capital A in the middle ("ble_Auto_..."). It does not equal the
     * all-lowercase form under exact comparison.
     */
    const val PROP_CLICK_BLUETOOTH_OPEN_DRIVE_CAR = "ble_Auto_open_drive_car"
    const val PROP_AUTO_OPEN_DRIVE_CAR_GUIDE = "open_ble_auto_open_drive_car_guide_page"
    const val PROP_SELECT_AUTO_OPEN_DRIVE_CAR_GUIDE = "select_ble_auto_open_drive_car_guide_page"
    const val PROP_NAVIGATION_AUTO_OPEN_SWITCH_STATUS = "navigation_auto_open_switch_status"
    /**
     * This key holds the same text as EVENT_CLICK_MANAGER_CAR_BLUETOOTH_SETTING.
     */
    const val PROP_CLICK_MANAGER_CAR_BLE_SETTING = "click_manager_car_ble_setting"
    const val PROP_CLICK_AUTO_BLUETOOTH_DEVICE_NUMBER = "count_auto_recogniton_car_ble"
    const val PROP_CLICK_AUTO_BLUETOOTH_DEVICE_NAME = "auto_recogniton_car_ble_name"
    const val PROP_AUTO_BLUETOOTH_LIST = "auto_bluetooth_list"
    const val PROP_DELETE_CAR_BLUETOOTH_NAME = "delete_car_ble_name"
    const val PROP_DELETE_CAR_BLUETOOTH_RESOURCE = "delete_car_ble_resource"
    const val PROP_CONFIRM_BLUETOOTH_DEVICE_NAME = "confirm_car_ble"
    const val PROP_MAYBE_BLUETOOTH_DEVICE_NAME = "maybe_car_ble"
    const val PROP_SHIELD_QQ_WECHAT_CALL_SWITCH_STATUS = "shield_qq_wechat_call_switch_status"
    /**
     * This constant has no PROP_ prefix, and its value is the short generic word "state", which
     * any other key spelled "state" would collide with.
     */
    const val WAKE_FREE_SWITCH_STATUS = "state"
    const val PROP_INCALL_AUTO_SPEAKERPHONE_HANG_UP_SWITCH_STATUS =
        "incall_auto_speakerphone_hang_up_switch_status"
    const val PROP_REPEAT_BELL_SWITCH_STATUS = "repeat_bell_switch_status"
    const val PROP_SHIELD_BANNER_NOTICE_SWITCH_STATUS = "shield_banner_notice_switch_status"
    const val PROP_DRIVESCENE_AUTO_OPEN_DRIVE_CAR_SWITCH_STATUS =
        "drivescene_auto_open_drive_car_switch_status"
    const val PROP_REFUSE_CALL_AUTO_REPLY_MESSAGE_SWITCH_RESULT =
        "refuse_call_auto_reply_message_switch_result"
    const val PROP_REFUSE_CALL_AUTO_REPLY_MESSAGE_CONTENT =
        "refuse_call_auto_reply_message_content"
    const val PROP_SELECT_CONFIRM_CALL_GROUP_RESULT = "select_confirm_call_group_result"
    const val PROP_SWIPE_PAGE = "swipe_page"
    const val PROP_CAR_NAME = "car_name"
    const val PROP_CLOSE_DRIVE_CAR_WAY = "close_drive_car_way"
    const val PROP_CONTINUE_TIMES = "continue_times"
    const val PROP_SWITCH_APP_PACKAGE = "switch_app_package"
    const val PROP_SETTING_CAR_CONNECT_PAGE_ENTRY = "setting_car_connect_page_entry"
    const val PROP_SETTING_CONNECT_CAR_PAGE_ENTRY = "setting_connect_car_page_entry"
    const val PROP_SETTING_PROTOCOL_CONNECT_PAGE_ENTRY = "setting_protocol_connect_page_entry"
    const val PROP_SETTING_HOME_PAGE_ENTRY = "setting_home_page_entry"
    /**
     * Most settings page keys are "setting_" followed by a page name from the earlier group; for
     * example, "setting_" plus CARLIFE_BOX_PAGE_ONE gives "setting_carlife_box_page_one". That
     * rule does not hold for every key, so it cannot be used to derive them. The wired keys end in
     * "_connect_page", and the EC AP page two and three keys lack the "car_" part.
     */
    const val PROP_SETTING_CARLIFE_AP_PAGE_TWO = "setting_carlife_ap_page_two"
    const val PROP_SETTING_CARLIFE_AP_PAGE_THREE = "setting_carlife_ap_page_three"
    const val PROP_SETTING_CARLIFE_BOX_PAGE_ONE = "setting_carlife_box_page_one"
    const val PROP_SETTING_CARLIFE_BOX_PAGE_TWO = "setting_carlife_box_page_two"
    const val PROP_SETTING_CARLIFE_BOX_PAGE_THREE = "setting_carlife_box_page_three"
    const val PROP_SETTING_CARLIFE_CAR_AP_PAGE_ONE = "setting_carlife_car_ap_page_one"
    const val PROP_SETTING_CARLIFE_PHONE_AP_PAGE_ONE = "setting_carlife_phone_ap_page_one"
    const val PROP_SETTING_CARLIFE_WIRED_ADB_CONNECT_PAGE = "setting_carlife_wired_adb_connect_page"
    const val PROP_SETTING_CARLIFE_WIRED_AOA_CONNECT_PAGE = "setting_carlife_wired_aoa_connect_page"
    const val PROP_SETTING_CARLIFE_WLAN_PAGE_ONE = "setting_carlife_wlan_page_one"
    const val PROP_SETTING_CARLIFE_WLAN_PAGE_TWO = "setting_carlife_wlan_page_two"
    const val PROP_SETTING_CARLIFE_WLAN_PAGE_THREE = "setting_carlife_wlan_page_three"
    const val PROP_SETTING_EC_AP_PAGE_TWO = "setting_ec_ap_page_two"
    const val PROP_SETTING_EC_AP_PAGE_THREE = "setting_ec_ap_page_three"
    const val PROP_SETTING_EC_CAR_AP_PAGE_ONE = "setting_ec_car_ap_page_one"
    const val PROP_SETTING_EC_PHONE_AP_PAGE_ONE = "setting_ec_phone_ap_page_one"
    const val PROP_SETTING_EC_SCAN_CODE_PAGE_ONE = "setting_ec_scan_code_page_one"
    const val PROP_SETTING_EC_SCAN_CODE_PAGE_TWO = "setting_ec_scan_coed_page_two"
    const val PROP_SETTING_EC_WIRED_AOA_CONNECT_PAGE = "setting_ec_wired_aoa_connect_page"
    const val PROP_SETTING_EC_WLAN_PAGE_ONE = "setting_ec_wlan_page_one"
    const val PROP_SETTING_EC_WLAN_PAGE_TWO = "setting_ec_wlan_page_two"
    const val PROP_SETTING_EC_WLAN_PAGE_THREE = "setting_ec_wlan_page_three"
    const val PROP_SETTING_ICCOA_WIRED_AOA_CONNECT_PAGE = "setting_iccoa_wired_aoa_connect_page"
    const val PROP_SETTING_ICCOA_WIRELESS_CONNECT_PAGE = "setting_iccoa_wireless_connect_page"
    const val PROP_CHANGE_PLAYING_MODE_BUTTON_STATUS = "change_playing_mode_button_status"
    const val PROP_EXPERIMENTAL_APP_NAME = "testapp_name"
    const val PROP_EXPERIMENTAL_APP_ACTION = "testapp_action"
    const val PROP_SETTING_PAGE_EXPOSURE = "setting_page_exposure"
    const val PROP_CLICK_MUSIC_CARD_PLAYING_RESULT = "click_music_card_playing_result"
    const val PROP_CLICK_POI_CARD_OPEN_APP_NAME = "click_poi_card_open_app_name"
    const val PROP_CLICK_POI_CARD_OPEN_APP_PACKAGE = "click_poi_card_open_app_package"
    const val PROP_CLICK_HOME_POI_CARD_RESULT = "click_home_poi_card_information_result"
    const val PROP_CLICK_COMPANY_POI_CARD_RESULT = "click_workroom_poi_card_information_result"
    const val PROP_CLICK_SEARCH_POI_CARD = "click_search_poi_card_information_result"
    const val PROP_APPLICATION_VERSION = "application_version"
    const val PROP_MAP_APPLICATION_NAME = "map_application_name"
    const val PROP_MAP_APPLICATION_PACKAGE = "map_application_name"
    const val PROP_APPLICATION_LOCAL_EXPERIMENT = "application_local_experiment"
    const val PROP_EXPERIMENTAL_APP_DISPLAY_TYPE = "prop_experimental_app_display_type"
    /**
     * Floating is 0 and full screen is 1, the same numbers as COMPATIBILITY_MODE and
     * FULL_SCREEN_MODE near the top.
     */
    const val VALUE_WINDOW_TYPE_FLOATING = 0
    const val VALUE_WINDOW_TYPE_FULL_SCREEN = 1
    /**
     * The source key has two values declared beside it: "unknown" and the camelCase
     * "travelEngine". Unlike the snake_case keys, the second one has a capital E that must be
     * kept.
     */
    const val PROP_KEY_SOURCE = "source"
    const val PROP_VALUE_DEFAULT_SOURCE = "unknown"
    const val PROP_VALUE_TRAVEL_ENGINE_SOURCE = "travelEngine"
    /**
     * Exposure is 0 and no exposure is 1, the reverse of the usual integer boolean. A check
     * written as value == 1 would therefore pick out cards that were not exposed.
     */
    const val VALUE_CARD_EXPOSURE = 0
    const val VALUE_CARD_NOT_EXPOSURE = 1
    const val PROP_SCHEDULE_TYPE = "schedule_type"
    /**
     * Service names are plain strings in UpperCamelCase. The compiler does not tie them to any
     * class, so renaming a class leaves these values unchanged.
     */
    const val SERVICE_NAME_UCAR_ABILITY_SERVICE = "UCarAbilityService"
    const val SERVICE_NAME_UCAR_APP_CONTINUATION_SERVICE = "UCarAppContinuationService"
    const val SERVICE_NAME_UCAR_STATE_SERVICE = "UCarStateService"
    const val SERVICE_NAME_VOICE_CONTROL_SERVICE = "VoiceControlService"
    const val SERVICE_NAME_VOICE_INTENT_SERVICE = "VoiceIntentService"
    const val PROP_SERVICE_ID = "service_id"
    const val PROP_STATUS = "status"
    /**
     * Success is 0 and failure is 1, the opposite of the HAS_COMMUTER_ADDRESS pair, where 1 means
     * present.
     */
    const val RESULT_SUCCESS = 0
    const val RESULT_FAIL = 1
    /**
     * On is 1 and off is 2, not 0, so a zero matches neither state.
     */
    const val XGUI_SWITCH_ON = 1
    const val XGUI_SWITCH_OFF = 2
    const val PROP_KEY_FOCUS_BUTTON = "key_focus_button"
    const val PROP_KEY_FOCUS_KEYBOARD = "key_focus_keyboard"
    const val PROP_ACCESSIBILITY_SERVICE = "accessibility_service"
    const val PROP_CONTACT_CARD_TYPE = "contact_card_type"
    const val PROP_MAP_PREVIEW_EXPOSURE = "map_preview_exposure"
    const val PROP_NAVIGATION_EXPOSURE = "navigation_exposure"
    /**
     * PROP_CRUISE_EXCEPTION_REASON and PROP_REASON hold the same text, "reason". Either name
     * produces the same key.
     */
    const val PROP_CRUISE_EXCEPTION_REASON = "reason"
    const val PROP_SWITCH_STATUS = "switch_status"
    /**
     * These two reason keys end with their event's text. For example,
     * "reason_open_application_unusual" is "reason_" plus the value of
     * EVENT_OPEN_APPLICATION_FAILED.
     */
    const val PROP_OPEN_APPLICATION_FAILED_REASON = "reason_open_application_unusual"
    const val PROP_LAUNCHER_CRASH_REASON = "reason_launcher_unusual_out"
    const val PROP_EXIT_APP_PACKAGE = "exit_app_package"
    const val PROP_LAUNCH_APP_PACKAGE = "launch_app_package"
    /**
     * The PROP_KEY_ strings name fields such as method, params, query info type and target
     * package. They are snake_case like the other keys.
     */
    const val PROP_KEY_METHOD_NAME = "method_name"
    const val PROP_KEY_PARAMS = "params"
    const val PROP_KEY_QUERY_INFO_TYPE = "query_info_type"
    const val PROP_KEY_TARGET_PACKAGE_NAME = "target_package_name"
    /**
     * Method names are camelCase strings that the compiler does not check against any method.
     * Renaming a method elsewhere leaves these values unchanged.
     */
    const val METHOD_NAME_GET_USER_BEHAVIOR_INFO = "getUserBehaviorInfo"
    const val METHOD_NAME_REGISTER_MAP_CALL_BACK = "registerMapCallback"
    const val METHOD_NAME_UNREGISTER_MAP_CALL_BACK = "unregisterMapCallback"
    const val METHOD_NAME_REGISTER_STATE_CALL_BACK = "registerStateCallback"
    const val METHOD_NAME_UNREGISTER_STATE_CALL_BACK = "unregisterStateCallback"
    const val METHOD_NAME_IS_SUPPORT_VOICE_WAKEN = "isSupportVoiceWaken"
    const val METHOD_NAME_IS_DRIVE_MODE_SUPPORT = "isDriveModeSupport"
    const val METHOD_NAME_GET_APP_INFO = "getAppInfo"
    const val METHOD_NAME_LAUNCH_APP = "launchApp"
    const val METHOD_NAME_SHOW_NAV_INFO = "showNavInfo"
    const val METHOD_NAME_REMOVE_NAV_INFO = "removeNavInfo"
    const val METHOD_NAME_START_CAR_ACTIVITY = "startCarActivity"
    const val METHOD_NAME_DIAL = "dial"
    const val METHOD_NAME_START_CAR_FUSION_LAUNCHER = "startCarFusionLauncher"
    const val METHOD_NAME_NAVIGATE = "navigate"
    const val METHOD_NAME_NOTIFY_COMMUTER_ADDRESS_CHANGED = "notifyCommuterAddressChanged"
    const val METHOD_NAME_NOTIFY_NAV_STATUS_CHANGED = "notifyNavStatusChanged"
    const val METHOD_NAME_START_DRIVE_MODE = "startDriveMode"
    const val METHOD_NAME_STOP_DRIVE_MODE = "stopDriveMode"
    const val METHOD_NAME_START_NAVI_WITH_QUERY = "startNavigationWithQuery"
    const val METHOD_NAME_START_NAVI_BY_COORDINATE = "startNavigationByCoordinate"
    const val METHOD_NAME_START_CAR_CAST_LAUNCHER = "startCarCastLauncher"
    const val METHOD_NAME_GET_RUNNING_MODE = "getRunningMode"
    /**
     * The parameter names are camelCase, unlike the snake_case property keys, so the two sets
     * cannot be used interchangeably.
     */
    const val PARAMS_TARGET_APP_ID = "targetAppId"
    const val PARAMS_TARGET_RUNNING_MODE = "targetRunningMode"
    /**
     * These reason values are short camelCase words. Their names end in QUERY_AMAP_NAVI_STATUS,
     * the same words as EVENT_QUERY_AMAP_NAVI_STATUS.
     */
    const val REASON_COMPAT_FOR_START_NAVI_BY_QUERY_AMAP_NAVI_STATUS = "compatForStartNavi"
    const val REASON_MAP_HAND_OFF_BY_QUERY_AMAP_NAVI_STATUS = "mapHandOff"
    const val REASON_POI_CARD_BY_QUERY_AMAP_NAVI_STATUS = "poiCard"
    /**
     * This reason is an Int (1), whereas the REASON_ constants above are strings, so a receiver
     * must expect either type depending on the event.
     */
    const val CRUISE_ENTER_EXCEPTION_REASON_INTERRUPT = 1
    const val PROP_NAVI_CLICK = "navi_click"
    const val PROP_REASON = "reason"
    const val PROP_DESTINATION_NAME = "destination_name"
    const val PROP_ENTRANCE_NAME = "entrance_name"
    /**
     * This key holds the same text as EVENT_MY_CAR_COUNTS.
     */
    const val PROP_MY_CAR_COUNTS = "my_car_counts"
}
