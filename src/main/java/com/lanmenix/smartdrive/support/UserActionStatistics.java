/*
 * Sends usage statistics for the smart-drive features through NearMeStatistics, and holds the
 * event ids, attribute keys and attribute values that callers pass in. The string-based
 * addUserAction puts a single key/value pair into a map and goes through onCommon, which files
 * each such event under USER_ACTION_BIG_CATEGORY using the application context from
 * SmartDriveFullApp. The int-based overloads call onEvent or onKVEvent directly with the context
 * they are given. onStaticDataUpdate tries the static-data call first and falls back to the same
 * onCommon report if the library throws. The class holds no state, so its static methods can be
 * called in any order.
 */
package com.lanmenix.smartdrive.support;

import android.content.Context;

import com.oppo.statistics.NearMeStatistics;
import com.lanmenix.smartdrive.SmartDriveFullApp;
import com.lanmenix.smartdrive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-only holder; nothing here is instantiated or cached between calls.
 */
public class UserActionStatistics {

    public static final String TAG = "UserActionStatistics";

    /**
     * Passed as the eventID to NearMeStatistics.onCommon, both by onCommon(event, key, value,
     * isRealTime) and by the onStaticDataUpdate fallback; the specific event code travels in the
     * eventName slot instead.
     */
    public static final String USER_ACTION_BIG_CATEGORY = "2015501";

    /**
     * Event codes are kept as strings; the string-based addUserAction and onCommon take them as
     * their event argument and send them as the eventName.
     */
    public static final String USER_ACTION_EVENT_AUTO_TURN_ON = "201550102";
    public static final String USER_ACTION_EVENT_AUTO_TURN_OFF = "201550104";
    public static final String USER_ACTION_EVENT_TURN_ON_BY_USER = "201550101";
    public static final String USER_ACTION_EVENT_TURN_OFF_BY_USER = "201550103";

    public static final String USER_ACTION_EVENT_AUTO_TURN_ON_BY_PROCESSOR_SWITCH = "201550108";

    /**
     * Attribute keys and values for the switch events; the string-based methods put exactly one
     * key/value pair into each report.
     */
    public static final String KEY_SWITCH_STATUS = "switch_status";
    public static final String TURN_ON_BY_USER_FROM = "turn_on_by_user_from";
    public static final String TURN_OFF_BY_USER_FROM = "turn_off_by_user_from";
    public static final String AUTO_TURN_ON_BY = "auto_turn_on_by";
    public static final String AUTO_TURN_OFF_BY = "auto_turn_off_by";
    public static final String CONTROL_CENTER = "control_center";
    public static final String SETTING_MENU = "setting_menu";
    public static final String GAODE_MAP = "gaode_map";
    public static final String BAIDU_MAP = "baidu_map";

    public static final String USER_ACTION_EVENT_MARK_BLUETOOTH_COUNT = "201550109";
    public static final String USER_ACTION_EVENT_AUTO_BLUETOOTH_COUNT = "201550124";
    public static final String USER_ACTION_EVENT_AUTO_BLUETOOTH_NAME = "201550125";
    public static final String USER_ACTION_EVENT_DELETE_AUTO_BLUETOOTH_NAME = "201550126";
    public static final String KEY_MARK_BLUETOOTH_COUNT = "mark_bluetooth_count";
    public static final String KEY_AUTO_BLUETOOTH_COUNT = "auto_bluetooth_count";
    public static final String KEY_AUTO_BLUETOOTH_NAME = "auto_bluetooth_name";
    public static final String KEY_DELETE_AUTO_BLUETOOTH_NAME = "delete_auto_bluetooth_name";

    public static final String USER_ACTION_EVENT_REPEAT_RINGING_SWITCH = "201550114";
    public static final String KEY_ALLOW_SMS_FROM = "allow_sms_from";
    public static final String KEY_ALLOW_CALLS_FROM = "allow_calls_from";

    public static final String USER_ACTION_EVENT_AUTO_REPLY_SMS_SWITCH = "201550115";
    public static final String KEY_AUTO_REPLY_SMS_MSG = "auto_reply_sms_msg";

    public static final String USER_ACTION_EVENT_AUTO_REPLY_SMS_MSG = "201550116";
    public static final String KEY_OPEN_VOICE_WAKEUP = "open_voice_wakeup";
    public static final String OPEN_VOICE_WAKEUP_BY_MENU = "open_voice_wakeup_by_menu";
    public static final String OPEN_VOICE_WAKEUP_BY_DIALOG = "open_voice_wakeup_by_dialog";
    public static final String USER_ACTION_EVENT_OPEN_VOICE_WAKEUP = "201550121";
    public static final String USER_ACTION_EVENT_SHOW_OPEN_DIALOG = "201550120";

    public static final String MAP_TYPE = "map_type";
    public static final String NOTIFICATION_NO_DRIVE = "notification_no_drive";
    public static final String NOTIFICATION_CLOSE = "notification_close";

    public static final String USER_ACTION_EVENT_VOICE_BROADCAST_SMS = "201550117";

    public static final String KEY_BLOCK_OTHER_APP_CALL_SWITCH_RIDE_MODE = "block_other_app_call_ride_mode";
    public static final String USER_ACTION_EVENT_BLOCK_OTHER_APP_CALL_SWITCH = "201550118";

    public static final String USER_ACTION_EVENT_BLOCK_BANNER_NOTIFICATION_SWITCH = "201550119";


    public static final String KEY_RECEIVE_NAVIGATION_BROADCAST = "receive_navigation_broadcast";
    public static final String USER_ACTION_EVENT_RECEIVE_NAVIGATION_BROADCAST = "201550128";

    public static final String USER_ACTION_EVENT_USER_CONFIRM = "201550123";
    public static final String USER_ACTION_EVENT_SHOW_USER_CONFIRM_DIALOG = "201550122";

    public static final String KEY_CONNECT_CAR_BLUETOOTH = "connect_car_bluetooth";
    public static final String USER_ACTION_EVENT_CONNECT_CAR_BLUETOOTH = "201550129";

    //智能驾驶 front_end_code
    public static final String USER_ACTION_EVENT_SWITCH_STATUS_RIDE_MODE = "201550201";
    //智能驾驶 front_end_code
    public static final String USER_ACTION_EVENT_SETTINGS_STATUS_RIDE_MODE = "201550202";
    //语音助手状态 attr_code
    public static final String KEY_FLOAT_SWITCH = "key_float_switch";

    //语音助手自动唤醒状态 attr_code
    public static final String KEY_FLOAT_WAKEUP_VOICE_ASSISTANT = "key_wakeup_voice_assistant";

    //是否引导开启语音助手 attr_code
    public static final String KEY_GUIDE_ASSISTANT_ON = "key_guide_assistant_on";

    //主页面是否展示小车定位记录提示点 attr_code
    public static final String KEY_CAR_POSITION_RECORD_TIP= "key_car_position_record_tip";


    /**
     * These ids are plain words rather than numeric codes; nothing in this class treats the two
     * forms differently, and both are sent as the event string.
     */
    public static final String EVENT_FLOAT_SWITCH = "event_float_switch";
    public static final String EVENT_FLOAT_WAKEUP_VOICE_ASSISTANT = "event_wakeup_voice_assistant";
    public static final String EVENT_FLOAT_RETURN_MAP = "event_float_return_map";

    public static final String EVENT_GUIDE_ASSISTANT_ON = "event_guide_assistant_on";

    public static final String KEY_FLOAT_RETURN_MAP = "key_float_return_map";

    public static final String EVENT_CAR_POSITION_RECORD_TIP = "event_car_position_record_tip";

    //引导开启语音助手的上报值
    public static final String VALUE_GUIDE_ASSISTANT_ON_CANCEL= "0";
    /**
     * Further report values for the assistant guide, alongside the cancel value "0" above.
     */
    public static final String VALUE_GUIDE_ASSISTANT_ON_WHEN_NOT_AUTHOR= "1";
    public static final String VALUE_GUIDE_ASSISTANT_ON_WHEN_SWITCH_OFF= "2";

    /**
     * Report values for the car position record tip; "1" and "2" separate the two cases named
     * here.
     */
    public static final String VALUE_CAR_POSITION_RECORD_TIP_SEND_NOTIFY= "1";
    public static final String VALUE_CAR_POSITION_RECORD_TIP_SHOW_PAGE= "2";

    //上报 bd数据
    public static void addUserAction(Context context, String event, String key, String value) {
        // A null context is rejected here, although the report itself is sent with the application
        // context from SmartDriveFullApp, not with this one.
        if (context == null) {
            Utils.loge(TAG, "addUserAction context null");
            return;
        }
        Utils.logd(TAG, "addUserAction event:" + event + " " + key + " " + value);
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        // Reports from this overload always go out with isRealTime false; callers that need
        // real-time delivery call onCommon directly.
        onCommon(event, key, value, false);
    }


    /**
     * 上报kv格式数据
     *
     * @param event eventId
     * @param isRealTime 是否实时上报
     */
    public static void onCommon(String event, String key, String value, boolean isRealTime) {
        // Wraps one pair, so each report carries a single attribute; a null key or value goes into
        // the HashMap as is.
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        // The category constant fills the eventID slot and the event code fills the eventName
        // slot; String.valueOf turns a null event into the text "null" instead of throwing.
        onCommon(SmartDriveFullApp.Companion.getContext(), USER_ACTION_BIG_CATEGORY, String.valueOf(event), map, isRealTime);

    }

    /**
     * Sends the id as decimal text with an empty label and a count of 1; for example, eventId 42
     * is sent as "42".
     */
    public static void addUserAction(Context context, int eventId) {
        NearMeStatistics.onEvent(context, String.valueOf(eventId), "", 1, 0L);
    }

    /**
     * Key/value variant of the overload above: the whole map is passed through unchanged under the
     * decimal event id.
     */
    public static void addUserAction(Context context, int eventId, Map<String, String> value) {
        NearMeStatistics.onKVEvent(context, String.valueOf(eventId), value, 0L);
    }

    /**
     * All string-based reports reach NearMeStatistics.onCommon through this method, using the
     * context passed in here.
     */
    public static void onCommon(Context context, String eventID, String eventName,
                                Map<String, String> attributes, boolean isRealTime) {
        NearMeStatistics.onCommon(context, eventID, String.valueOf(eventName), attributes, isRealTime);
    }

    public static void launchClickAgent(Context mContext) {
    }


    /**
     * Catches Throwable, not just Exception, so an error raised inside the library also falls back
     * to a plain report.
     */
    public static void onStaticDataUpdate(Context context, String eventID, String eventName, Map<String, String> attributes) {
        try {
            NearMeStatistics.onStaticDataUpdate(context, eventID, eventName, attributes);
        } catch (Throwable e) {
            Utils.logd(TAG, "onStaticDataUpdate error:" + e);
            // The fallback drops eventID and files eventName under USER_ACTION_BIG_CATEGORY, with
            // the application context and non-real-time delivery, so the data still arrives as an
            // ordinary event.
            NearMeStatistics.onCommon(SmartDriveFullApp.Companion.getContext(), USER_ACTION_BIG_CATEGORY,
                    String.valueOf(eventName), attributes, false);
        }
    }

}
