/*
 * Holds the shared constants of the ride mode feature: intent actions and extras, system setting
 * keys, activity and receiver class names, and the schema of the ride_mode_settings table served
 * under AUTHORITY. RideModeSettings names that table's columns and holds its creation SQL. Three
 * derived collections describe those columns to other code: a column-to-type-name map, a
 * column-to-prefixed-key map built from that map, and a read-only projection list. Static
 * initializers fill these collections in textual order when the class is first used, so each later
 * block depends on the ones above it, and each collection is exposed only through a read-only
 * wrapper.
 */
package com.lanmenix.smartdrive.data;

import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Settings;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驾车模式常量字段
 * <p>
 */
public class RideConst {

    /**
     * Ride mode Action.
     */
    public static final String ACTION_FROM_NOTIFICATION = "start_from_notification";
    /**
     * Same text as the platform's quick-settings action for opening a tile's preference activity.
     */
    public static final String ACTION_FROM_QUICK_SETTINGS = "android.service.quicksettings.action.QS_TILE_PREFERENCES";
    public static final String ACTION_HIDE_FLOAT_WINDOW = "hide_float_window";
    public static final String ACTION_MONITOR_SMART_STATE = "monitor_smart_switch_state";
    public static final String ACTION_MONITOR_STOP = "monitor_stop";
    public static final String ACTION_MONITOR_START = "monitor_star";
    public static final String ACTION_SHOW_FLOAT_WINDOW = "show_float_window";
    public static final String ACTION_CLOSE_RIDING_MODE = "realme.intent.action.CLOSE_RIDING_MODE";
    public static final String ACTION_START_RIDING_MODE = "realme.intent.action.START_RIDING_MODE";
    public static final String ACTION_RIDING_MODE_UPDATE_UI = "com.lanmenix.smartdrive.action.UPDATE_UI";
    /**
     * Equal to the standard main launcher action, not an action defined by this app.
     */
    public static final String ACTION_OPEN_DRIVE_MODE_SETTING = "android.intent.action.MAIN";

    /**
     * Configuration values.
     */
    public static final int OFF = 0;
    /**
     * Integer switch values; RideModeSettings declares string ON and OFF ("1" and "0") with the
     * same names, and those hide these inside that nested class.
     */
    public static final int ON = 1;
    public static final int ALL_APPS = 1;
    public static final int ALL_RIDER_APPS = 2;
    public static final int EXCEPTION = -1;

    /**
     * Kept as strings "0" to "3", unlike the int configuration values above.
     */
    public static final String ZEN_MODE_FROM_NONE = "0";
    public static final String ZEN_MODE_FROM_ANYONE = "1";
    public static final String ZEN_MODE_FROM_CONTACTS = "2";
    public static final String ZEN_MODE_FROM_STARRED = "3";

    /**
     * for extra.
     */
    public static final String EXTRA_START_FROM_FOCUS_MODE = "start_from_focus_mode";

    /**
     * Package Name.
     */
    public static final String PACKAGE_DRIVE_MODE_NAME = "com.lanmenix.smartdrive";
    public static final String GOOGLE_APP_ID = "com.google.android.apps.maps";
    public static final String NAVI_TO_HOME = "home";


    /**
     * Ride mode settings.
     */
    public static final String RECOMMEND_SETTINGS = "ride_mode_recommend_settings";
    public static final int RIDEMODE_APPSET_SETTINGS_LEN = 9;


    /**
     * Settings Name.
     */
    public static final String SETTING_RIDE_MODE_BLOCK_BANNER = "ride_mode_block_banner_notification";
    public static final String SETTING_RIDER_MODE_MAIN_SWITCH = "rider_mode_main_switch";
    public static final String SETTING_RIDER_MODE_MAIN_SWITCH_EXCEPTION = "rider_mode_main_switch_exception";
    public static final String SETTING_VOICE_CALL_NC_SWITCH = "op_voice_call_nc_enabled";
    public static final String SETTING_VOICE_CALL_NC_CHANGED = "op_voice_call_nc_changed";
    public static final String SPEAKER_IN_CALL_RIDE_MODE_SETTINGS = "auto_speaker_in_call_ride_mode";
    public static final String SETTING_OPEN_SPEAKER_WHEN_CALL = "oplus_open_speaker_when_call";
    public static final String SETTING_RIDE_MODE_SMART_OPEN_SWITCH = "ride_mode_smart_open_switch";
    public static final String SETTING_RIDE_MODE_SMOOTH_OPEN_SWITCH = "ride_mode_smooth_open_switch";
    public static final String SETTING_RIDE_MODE_SWITCH = "ride_mode_switch";
    /**
     * Same text as RideModeSettings.ON and OFF, so either pair can be compared against a stored
     * string value.
     */
    public static final String SWITCH_ON = "1";
    public static final String SWITCH_OFF = "0";


    /**
     * String Parameter
     */
    public static final String HAS_SHORTCUT_POP = "hasShortcutPop";
    public static final String HAS_SHORTCUT_POP_FIRST = "isShortFirst";
    public static final String INTENT_ACTION_SMART_DRIVE_SETTINGS = "realme.intent.action.SMARTDRIVE_SETTINGS";
    public static final String INTENT_ACTION_SMART_DRIVE_MODE = "realme.intent.action.SMARTDRIVE_DRIVE_MODE";
    public static final String APP_LIST = "app_list";
    public static final String NEW_INTENT_ACTION_SHOW_DEFAULT_MEDIA_APP_PAGE = "NEW_INTENT_ACTION_SHOW_DEFAULT_MEDIA_APP_PAGE";
    public static final String NEW_INTENT_ACTION_SHOW_APP_PAGE_BY_PACKAGE = "NEW_INTENT_ACTION_SHOW_APP_PAGE_BY_PACKAGE";
    public static final String NEW_INTENT_ACTION_SHOW_APP_LIST_PAGE = "NEW_INTENT_ACTION_SHOW_APP_LIST_PAGE";
    public static final String NEW_INTENT_ACTION_SHOW_HOME_PAGE = "NEW_INTENT_ACTION_SHOW_HOME_PAGE";
    public static final String NEW_INTENT_ACTION_SHOW_NAVI_MENU_PAGE = "NEW_INTENT_ACTION_SHOW_NAVI_MENU_PAGE";

    public static final String KEY_NEW_INTENT_ACTION = "KEY_NEW_INTENT_ACTION";
    public static final String KEY_NEW_INTENT_EXTRA = "KEY_NEW_INTENT_EXTRA";


    public static final String TURN_ON_FROM_SHORTCUT = "12";


    /*Drive mode activity*/
    public static final String CAR_MODE_ACTIVITY_NAME = "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity";
    public static final String CLASS_NAME_CAR_MODE_SETTINGS_ACTIVITY = "com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity";
    public static final String CLASS_NAME_CAR_MODE_LAUNCHER_ACTIVITY = "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity";
    public static final String CLASS_NAME_CAR_MODE_RECOMMEND_RECEIVER = "com.lanmenix.smartdrive.receiver.RecommendReceiver";

    /**
     * 底边栏配置
     */
    public static final String NAVIGATION_BAR_HIDE_PROPERTY  = "oppo.hide.navigationbar";
    //底边栏高度
    public static final String NAVIGATION_BAR_HEIGHT = "navigation_bar_height";

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + RideConst.AUTHORITY);

    public static final int BREENO_START_TYPE = 393216;


    /**
     * Prefix ending in a dot, joined to each column name to form the values of
     * sRideModeSettingsAppSet.
     */
    public static final String APP_SETTING_RIDE_MODE_SETTINGS = "rcar.smartdrive.ride_mode_settings.";

    public static final String APP_COLUMN_BLOCK_OTHER_CALL = "ride_block_other_app_call";

    public static final Uri URI_RIDE_MODE_SETTINGS = Uri.withAppendedPath(AUTHORITY_URI,
            RideModeSettings.TABLE_TM_RIDE_MODE_SETTINGS);

    /**
     * Settings.Secure.getUriFor returns the content URI of that secure setting, which can be
     * passed to a ContentObserver registration.
     */
    public static final Uri URI_COLUMN_PANEL_BAR_EXPANDABLE = Settings.Secure.getUriFor("panel_bar_expandable");


    // Float
    public static final int FLOAT_WINDOW_INIT_COORDINATE_Y = 316;
    public static final String DATA_FLOAT_FRONT = "data_float_front";

    public static final long BLOCKER_TIME = 500;

    public static final int CODE_TM_RIDE_MODE_SETTING = 200;
    /**
     * AUTHORITY_URI and, through it, URI_RIDE_MODE_SETTINGS are built from this value.
     */
    public static final String AUTHORITY = "com.lanmenix.smartdrive.data.DataProvider";

    /**
     * Column names of ride_mode_settings, plus _ID and _COUNT inherited from BaseColumns. The
     * creation SQL makes _ID an autoincrement integer primary key, the auto-reply message a TEXT
     * column and the other 20 columns INTEGER. Its "if not exists" clause lets it run on a
     * database that already has the table without an error.
     */
    public static final class RideModeSettings implements BaseColumns {
        public static final String TABLE_TM_RIDE_MODE_SETTINGS = "ride_mode_settings";

        public static final String OFF = "0";
        public static final String ON = "1";

        public static final String COLUMN_RIDE_MODE_SWITCH = "ride_mode_switch";
        public static final String COLUMN_ALLOW_CALLS_FROM = "ride_mode_allow_calls_from";

        public static final String COLUMN_POI = "ride_mode_poi";
        public static final String COLUMN_REPEAT_RINGING = "ride_mode_repeat_ringing";
        public static final String COLUMN_AUTO_REPLY_SMS = "ride_mode_auto_reply_sms";
        public static final String COLUMN_AUTO_REPLY_SMS_MSG = "ride_mode_auto_reply_sms_msg";
        public static final String COLUMN_AUTO_REPLY_SMS_MSG_SOURCE = "ride_mode_auto_reply_sms_msg_source";

        /**
         * Reuses the text of the SETTING_RIDE_MODE_BLOCK_BANNER setting key as the column name, so
         * changing that key also renames the column in the SQL, the type map and the projection.
         */
        public static final String COLUMN_RIDE_MODE_BLOCK_BANNER_NOTIFICATION = SETTING_RIDE_MODE_BLOCK_BANNER;
        public static final String COLUMN_RIDE_MODE_SPEED_SWITCH = "ride_mode_speed_switch";
        public static final String COLUMN_RIDE_MODE_SPEED_FROM = "ride_mode_speed_from";
        public static final String COLUMN_RIDE_MODE_SPEED_CALLS_ALL = "ride_mode_speed_calls_all";

        public static final String COLUMN_AUTO_CALL = "ride_mode_auto_call";

        public static final String COLUMN_BRIGHTNESS = "ride_mode_auto_brightness";
        public static final String COLUMN_AUTO_SCREEN_OFF= "ride_mode_auto_screen_off";

        public static final String COLUMN_ZERO_AUTO_OFF = "ride_mode_zero_auto_off";

        public static final String COLUMN_TURN_ON_FROM = "turn_on_from";
        public static final String COLUMN_SMART_ON_OFF = "ride_mode_smart_open_method";
        public static final String COLUMN_SMART_CLOCK_ON = "ride_mode_smart_clock_open";
        public static final String COLUMN_AUTO_MAX_VOLUME = "ride_mode_auto_max_volume";
        public static final String COLUMN_FOCUS_RIDE_OFF = "ride_mode_focus_ride_off";

        public static final String COLUMN_ORDER_FAST = "ride_mode_order_fast";
        public static final String COLUMN_PERFORMANCE_OPTIMIZATION = "ride_performance_optimization";
        /**
         * Table creation sql.
         */
        public static final String TABLE_TM_RIDE_MODE_SETTINGS_CREATION_SQL =
                "create table if not exists " + TABLE_TM_RIDE_MODE_SETTINGS + " ("
                        + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + COLUMN_RIDE_MODE_SWITCH + " INTEGER,"
                        + COLUMN_ALLOW_CALLS_FROM + " INTEGER,"
                        + COLUMN_POI + " INTEGER,"
                        + COLUMN_REPEAT_RINGING + " INTEGER,"
                        + COLUMN_AUTO_REPLY_SMS + " INTEGER,"
                        + COLUMN_AUTO_REPLY_SMS_MSG + " TEXT,"
                        + COLUMN_AUTO_REPLY_SMS_MSG_SOURCE + " INTEGER,"
                        + COLUMN_RIDE_MODE_BLOCK_BANNER_NOTIFICATION + " INTEGER,"
                        + COLUMN_RIDE_MODE_SPEED_SWITCH + " INTEGER,"
                        + COLUMN_RIDE_MODE_SPEED_FROM + " INTEGER,"
                        + COLUMN_RIDE_MODE_SPEED_CALLS_ALL + " INTEGER,"
                        + COLUMN_AUTO_CALL + " INTEGER,"
                        + COLUMN_BRIGHTNESS + " INTEGER,"
                        + COLUMN_AUTO_SCREEN_OFF + " INTEGER,"
                        + COLUMN_SMART_ON_OFF + " INTEGER,"
                        + COLUMN_SMART_CLOCK_ON + " INTEGER,"
                        + COLUMN_ZERO_AUTO_OFF + " INTEGER,"
                        + COLUMN_AUTO_MAX_VOLUME + " INTEGER,"
                        + COLUMN_FOCUS_RIDE_OFF + " INTEGER,"
                        + COLUMN_ORDER_FAST + " INTEGER,"
                        + COLUMN_PERFORMANCE_OPTIMIZATION + " INTEGER);";

    }

    /**
     * Maps each column name to the Java type name of its value: "int" for 19 columns and
     * "java.lang.String" for the auto-reply message. _ID and COLUMN_AUTO_REPLY_SMS_MSG_SOURCE have
     * no entry, and the key set here also fixes the keys of sRideModeSettingsAppSet.
     */
    public static final Map<String, String> sRideModeSettingsTypes;

    static {
        final Map<String, String> types = new HashMap<>(9);
        types.put(RideModeSettings.COLUMN_RIDE_MODE_SWITCH, int.class.getName());
        types.put(RideModeSettings.COLUMN_ALLOW_CALLS_FROM, int.class.getName());
        types.put(RideModeSettings.COLUMN_POI, int.class.getName());
        types.put(RideModeSettings.COLUMN_REPEAT_RINGING, int.class.getName());
        types.put(RideModeSettings.COLUMN_AUTO_REPLY_SMS, int.class.getName());
        types.put(RideModeSettings.COLUMN_AUTO_REPLY_SMS_MSG, String.class.getName());
        types.put(RideModeSettings.COLUMN_RIDE_MODE_BLOCK_BANNER_NOTIFICATION, int.class.getName());
        types.put(RideModeSettings.COLUMN_RIDE_MODE_SPEED_SWITCH, int.class.getName());
        types.put(RideModeSettings.COLUMN_RIDE_MODE_SPEED_FROM, int.class.getName());
        types.put(RideModeSettings.COLUMN_RIDE_MODE_SPEED_CALLS_ALL, int.class.getName());
        types.put(RideModeSettings.COLUMN_AUTO_CALL, int.class.getName());
        types.put(RideModeSettings.COLUMN_BRIGHTNESS, int.class.getName());
        types.put(RideModeSettings.COLUMN_AUTO_SCREEN_OFF, int.class.getName());
        types.put(RideModeSettings.COLUMN_ZERO_AUTO_OFF, int.class.getName());
        types.put(RideModeSettings.COLUMN_SMART_CLOCK_ON, int.class.getName());
        types.put(RideModeSettings.COLUMN_SMART_ON_OFF, int.class.getName());
        types.put(RideModeSettings.COLUMN_AUTO_MAX_VOLUME, int.class.getName());
        types.put(RideModeSettings.COLUMN_FOCUS_RIDE_OFF, int.class.getName());
        types.put(RideModeSettings.COLUMN_ORDER_FAST, int.class.getName());
        types.put(RideModeSettings.COLUMN_PERFORMANCE_OPTIMIZATION, int.class.getName());
        // The wrapper makes put or remove on sRideModeSettingsTypes throw
        // UnsupportedOperationException, and the local HashMap is not reachable from anywhere
        // else.
        sRideModeSettingsTypes = Collections.unmodifiableMap(types);
    }

    /**
     * Same keys as sRideModeSettingsTypes, each mapped to the prefixed key; for example
     * ride_mode_switch maps to rcar.smartdrive.ride_mode_settings.ride_mode_switch.
     */
    public static final Map<String, String> sRideModeSettingsAppSet;

    static {
        final Map<String, String> appSets = new HashMap<>(9);
        // Reads sRideModeSettingsTypes, so this block must stay after the block that fills it, or
        // the field would still be null here. HashMap key order is unspecified, but each entry is
        // keyed, so the order does not affect the result.
        for (String s : sRideModeSettingsTypes.keySet()) {
            appSets.put(s, APP_SETTING_RIDE_MODE_SETTINGS + s);
        }
        sRideModeSettingsAppSet = Collections.unmodifiableMap(appSets);
    }


    /**
     * Read-only view of PROJECTION_RIDE_MODE_SETTINGS: _ID followed by the 21 table columns, in
     * that array's order.
     */
    public static final List<String> GET_PROJECTION_RIDE_MODE_SETTINGS;

    /**
     * Cursor column indexes of a query using this projection follow this order, so index 0 is _ID,
     * index 1 is ride_mode_switch and index 21 is ride_performance_optimization. The field
     * initializer runs before the static block below, so the array is ready when that block wraps
     * it.
     */
    private static final String[] PROJECTION_RIDE_MODE_SETTINGS = {
            RideModeSettings._ID,
            RideModeSettings.COLUMN_RIDE_MODE_SWITCH,
            RideModeSettings.COLUMN_ALLOW_CALLS_FROM,
            RideModeSettings.COLUMN_POI,
            RideModeSettings.COLUMN_REPEAT_RINGING,
            RideModeSettings.COLUMN_AUTO_REPLY_SMS,
            RideModeSettings.COLUMN_AUTO_REPLY_SMS_MSG,
            RideModeSettings.COLUMN_AUTO_REPLY_SMS_MSG_SOURCE,
            RideModeSettings.COLUMN_RIDE_MODE_BLOCK_BANNER_NOTIFICATION,
            RideModeSettings.COLUMN_RIDE_MODE_SPEED_SWITCH,
            RideModeSettings.COLUMN_RIDE_MODE_SPEED_FROM,
            RideModeSettings.COLUMN_RIDE_MODE_SPEED_CALLS_ALL,
            RideModeSettings.COLUMN_AUTO_CALL,
            RideModeSettings.COLUMN_BRIGHTNESS,
            RideModeSettings.COLUMN_AUTO_SCREEN_OFF,
            RideModeSettings.COLUMN_ZERO_AUTO_OFF,
            RideModeSettings.COLUMN_SMART_ON_OFF,
            RideModeSettings.COLUMN_SMART_CLOCK_ON,
            RideModeSettings.COLUMN_AUTO_MAX_VOLUME,
            RideModeSettings.COLUMN_FOCUS_RIDE_OFF,
            RideModeSettings.COLUMN_ORDER_FAST,
            RideModeSettings.COLUMN_PERFORMANCE_OPTIMIZATION
    };

    static {
        // Arrays.asList wraps the array without copying, and unmodifiableList blocks set and add,
        // so callers cannot write to the private array through this list.
        GET_PROJECTION_RIDE_MODE_SETTINGS = Collections.unmodifiableList(Arrays.asList(PROJECTION_RIDE_MODE_SETTINGS));
    }


}
