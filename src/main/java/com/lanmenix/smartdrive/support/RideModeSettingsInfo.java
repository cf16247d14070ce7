/*
 * Holds one ride mode settings record as mutable fields and defines the XML element and attribute
 * names used to write and read it. RideModeSettingsXmlComposer reads each field through its getter
 * and writes it as an attribute of a setting element under a Settings root.
 * RideModeSettingsXmlParser does the reverse: it creates a fresh instance per setting element and
 * fills it through the setters. Int fields start at 0 and the two String fields at null, and those
 * defaults remain for any attribute the XML lacks. No value is range-checked.
 */
package com.lanmenix.smartdrive.support;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RideModeSettingsInfo {

    /**
     * Getter for mSettingsPerformanceOptimization. It keeps the getm prefix, while its setter
     * setSettingsPerformanceOptimization drops the m, so the pair does not follow one naming
     * pattern. The composer writes this value as the ride_performance_optimization attribute.
     */
    public int getmSettingsPerformanceOptimization() {
        return mSettingsPerformanceOptimization;
    }

    /**
     * Written and read as the _id attribute. The parser sets it with Integer.parseInt, so that
     * attribute must hold a decimal int.
     */
    private int mRowID;

    private int mAllowCallsFrom;

    private int mRepeatRinging;

    private int mAutoReplySms;

    public int getmRowID() {
        return mRowID;
    }

    public void setmRowID(int mRowID) {
        this.mRowID = mRowID;
    }

    /**
     * One of the two String fields. When it is null the composer leaves the
     * ride_mode_auto_reply_sms_msg attribute out, and the parser then keeps it null.
     */
    private String mAutoReplySmsMsg;

    public int getmAllowCallsFrom() {
        return mAllowCallsFrom;
    }

    public void setmAllowCallsFrom(int mAllowCallsFrom) {
        this.mAllowCallsFrom = mAllowCallsFrom;
    }

    public int getmRepeatRinging() {
        return mRepeatRinging;
    }

    public void setmRepeatRinging(int mRepeatRinging) {
        this.mRepeatRinging = mRepeatRinging;
    }

    public int getmAutoReplySms() {
        return mAutoReplySms;
    }

    public void setmAutoReplySms(int mAutoReplySms) {
        this.mAutoReplySms = mAutoReplySms;
    }

    public String getmAutoReplySmsMsg() {
        return mAutoReplySmsMsg;
    }

    public void setmAutoReplySmsMsg(String mAutoReplySmsMsg) {
        this.mAutoReplySmsMsg = mAutoReplySmsMsg;
    }

    public int getmSpeedWhenCall() {
        return mSpeedWhenCall;
    }

    public void setmSpeedWhenCall(int mSpeedWhenCall) {
        this.mSpeedWhenCall = mSpeedWhenCall;
    }

    public String getmSetSpeed() {
        return mSetSpeed;
    }

    public void setmSetSpeed(String mSetSpeed) {
        this.mSetSpeed = mSetSpeed;
    }

    public int getmSpeedCallsAll() {
        return mSpeedCallsAll;
    }

    public void setmSpeedCallsAll(int mSpeedCallsAll) {
        this.mSpeedCallsAll = mSpeedCallsAll;
    }

    public int getmSettingsBlockBanner() {
        return mSettingsBlockBanner;
    }

    public void setmSettingsBlockBanner(int mSettingsBlockBanner) {
        this.mSettingsBlockBanner = mSettingsBlockBanner;
    }

    /**
     * Stored under the ride_mode_speed_switch attribute, not under a name matching the field, so
     * the composer and the parser must keep that pairing.
     */
    private int mSpeedWhenCall;

    /**
     * Kept as a String and written unchanged as ride_mode_speed_from, or omitted when null. The
     * parser stores the attribute text without converting it to a number.
     */
    private String mSetSpeed;

    private int mSpeedCallsAll;

    private int mSettingsBlockBanner;
    /**
     * From here on the accessors drop the m from their names (getSettingsAutoCall,
     * setSettingsAutoCall and so on), unlike the accessors above.
     */
    private int mSettingsAutoCall;

    private int mSettingsBrightness;

    private int mSettingsAutoScreenOff;

    private int mSettingsZeroAutoOff;

    private int mSettingsSmartOnOff;

    private int mSettingsSmartClockOn;

    private int mSettingsAutoMaxVolume;

    private int mSettingsFocusRideOff;

    private int mSettingsOrderFast;

    private int mSettingsPerformanceOptimization;

    public int getSettingsAutoCall() {
        return mSettingsAutoCall;
    }

    public void setSettingsAutoCall(int mSettingsAutoCall) {
        this.mSettingsAutoCall = mSettingsAutoCall;
    }

    public int getSettingsBrightness() {
        return mSettingsBrightness;
    }

    public void setSettingsBrightness(int mSettingsBrightness) {
        this.mSettingsBrightness = mSettingsBrightness;
    }

    public int getSettingsAutoScreenOff() {
        return mSettingsAutoScreenOff;
    }

    public void setSettingsAutoScreenOff(int mSettingsAutoScreenOff) {
        this.mSettingsAutoScreenOff = mSettingsAutoScreenOff;
    }

    public int getSettingsZeroAutoOff() {
        return mSettingsZeroAutoOff;
    }

    public void setSettingsZeroAutoOff(int mSettingsZeroAutoOff) {
        this.mSettingsZeroAutoOff = mSettingsZeroAutoOff;
    }

    public void setSettingsSmartOnOff(int mSettingsSmartOnOff) {
        this.mSettingsSmartOnOff = mSettingsSmartOnOff;
    }

    public void setSettingsSmartClockOn(int mSettingsSmartClockOn) {
        this.mSettingsSmartClockOn = mSettingsSmartClockOn;
    }

    public void setSettingsAutoMaxVolume(int mSettingsAutoMaxVolume) {
        this.mSettingsAutoMaxVolume = mSettingsAutoMaxVolume;
    }

    public void setSettingsFocusRideOff(int mSettingsFocusRideOff) {
        this.mSettingsFocusRideOff = mSettingsFocusRideOff;
    }

    public void setSettingsOrderFast(int mSettingsOrderFast) {
        this.mSettingsOrderFast = mSettingsOrderFast;
    }

    public void setSettingsPerformanceOptimization(int mSettingsPerformanceOptimization) {
        this.mSettingsPerformanceOptimization = mSettingsPerformanceOptimization;
    }

    public int getSettingsSmartOnOff() {
        return mSettingsSmartOnOff;
    }

    public int getSettingsSmartClockOn() {
        return mSettingsSmartClockOn;
    }

    public int getSettingsAutoMaxVolume() {
        return mSettingsAutoMaxVolume;
    }

    public int getSettingsFocusRideOff() {
        return mSettingsFocusRideOff;
    }

    public int getSettingsOrderFast() {
        return mSettingsOrderFast;
    }

    /**
     * Holds the names shared by the composer and the parser. ROOT is the outer element, NODE is
     * the element written once per record, and the rest are attribute names. Renaming a constant
     * changes writer and reader together, so XML written under the old name would no longer map
     * onto its field.
     */
    public static class SettingsXml {

        public static final String ROOT = "Settings";
        public static final String NODE = "setting";
        public static final String ROW_ID = "_id";

        public static final String ALLOW_CALLS_FROM = "ride_mode_allow_calls_from";
        public static final String REPEAT_RINGING = "ride_mode_repeat_ringing";
        public static final String AUTO_REPLY_SMS = "ride_mode_auto_reply_sms";
        public static final String AUTO_REPLY_SMS_MSG = "ride_mode_auto_reply_sms_msg";
        public static final String RIDE_MODE_SWITCH = "ride_mode_switch";
        public static final String RIDE_MODE_SPEED_SWITCH = "ride_mode_speed_switch";
        public static final String RIDE_MODE_SPEED_FROM = "ride_mode_speed_from";
        public static final String RIDE_MODE_SPEED_CALLS_ALL = "ride_mode_speed_calls_all";

        public static final String RIDE_MODE_BLOCK_BANNER_NOTIFICATION = "ride_mode_block_banner_notification";

        public static final String RIDE_MODE_COLUMN_AUTO_CALL = "ride_mode_auto_call";
        public static final String  RIDE_MODE_COLUMN_BRIGHTNESS = "ride_mode_auto_brightness";
        public static final String  RIDE_MODE_COLUMN_AUTO_SCREEN_OFF = "ride_mode_auto_screen_off";

        public static final String  RIDE_MODE_COLUMN_ZERO_AUTO_OFF = "ride_mode_zero_auto_off";

        public static final String  RIDE_MODE_COLUMN_SMART_ON_OFF = "ride_mode_smart_open_method";

        public static final String  RIDE_MODE_COLUMN_SMART_CLOCK_ON = "ride_mode_smart_clock_open";

        public static final String  RIDE_MODE_COLUMN_AUTO_MAX_VOLUME = "ride_mode_auto_max_volume";

        public static final String  RIDE_MODE_COLUMN_FOCUS_RIDE_OFF = "ride_mode_focus_ride_off";

        public static final String  RIDE_MODE_COLUMN_ORDER_FAST = "ride_mode_order_fast";

        public static final String  RIDE_MODE_COLUMN_PERFORMANCE_OPTIMIZATION = "ride_performance_optimization";

        /**
         * Lists _id and the attribute names in the same order in which the composer writes them.
         */
        private static final String[] PROJECTION_SETTINGS = {
                ROW_ID,
                ALLOW_CALLS_FROM,
                REPEAT_RINGING,
                AUTO_REPLY_SMS,
                AUTO_REPLY_SMS_MSG,
                RIDE_MODE_SPEED_SWITCH,
                RIDE_MODE_SPEED_FROM,
                RIDE_MODE_SPEED_CALLS_ALL,
                RIDE_MODE_BLOCK_BANNER_NOTIFICATION,
                RIDE_MODE_COLUMN_AUTO_CALL,
                RIDE_MODE_COLUMN_BRIGHTNESS,
                RIDE_MODE_COLUMN_AUTO_SCREEN_OFF,
                RIDE_MODE_COLUMN_ZERO_AUTO_OFF,
                RIDE_MODE_COLUMN_SMART_ON_OFF,
                RIDE_MODE_COLUMN_SMART_CLOCK_ON,
                RIDE_MODE_COLUMN_AUTO_MAX_VOLUME,
                RIDE_MODE_COLUMN_FOCUS_RIDE_OFF,
                RIDE_MODE_COLUMN_ORDER_FAST,
                RIDE_MODE_COLUMN_PERFORMANCE_OPTIMIZATION,

        };
        /**
         * Wraps the private array as a read-only list. Arrays.asList does not copy the array, but
         * the array is not changed in this class, so the contents stay fixed; add or set on the
         * list throws UnsupportedOperationException.
         */
        public static final List<String> GET_PROJECTION_SETTINGS = Collections.unmodifiableList(Arrays.asList(PROJECTION_SETTINGS));
    }

    @Override
    public String toString() {
        // Lists every field by name. The two String fields are wrapped in single quotes, so a null
        // string prints as 'null'. The parser logs this text for the last object it builds.
        return "RideModeSettingsInfo{" +
                "mRowID=" + mRowID +
                ", mAllowCallsFrom=" + mAllowCallsFrom +
                ", mRepeatRinging=" + mRepeatRinging +
                ", mAutoReplySms=" + mAutoReplySms +
                ", mAutoReplySmsMsg='" + mAutoReplySmsMsg + '\'' +
                ", mSpeedWhenCall=" + mSpeedWhenCall +
                ", mSetSpeed='" + mSetSpeed + '\'' +
                ", mSpeedCallsAll=" + mSpeedCallsAll +
                ", mSettingsBlockBanner=" + mSettingsBlockBanner +
                ", mSettingsAutoCall=" + mSettingsAutoCall +
                ", mSettingsBrightness=" + mSettingsBrightness +
                ", mSettingsAutoScreenOff=" + mSettingsAutoScreenOff +
                ", mSettingsZeroAutoOff=" + mSettingsZeroAutoOff +
                ", mSettingsSmartOnOff=" + mSettingsSmartOnOff +
                ", mSettingsSmartClockOn=" + mSettingsSmartClockOn +
                ", mSettingsAutoMaxVolume=" + mSettingsAutoMaxVolume +
                ", mSettingsFocusRideOff=" + mSettingsFocusRideOff +
                ", mSettingsOrderFast=" + mSettingsOrderFast +
                ", mSettingsPerformanceOptimization=" + mSettingsPerformanceOptimization +
                '}';
    }
}
