/*
 * Static helpers for ride mode. They read and write single columns of the ride-mode settings row
 * through a content provider, and flip the global "ride_mode_switch" setting, handing turn-on or
 * turn-off to RiderModeManager. They also check battery saver, battery level and runtime
 * permissions. The switch setters first reset a switch that reads on without a recorded marker,
 * using stateException and dealException. They then refuse to turn on under battery saver and act
 * only when the requested value differs from the stored one. notifyBannerNotification copies the
 * table's banner-blocking value into system state while the switch is on.
 */
package com.lanmenix.smartdrive.utils;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.ThreadUtil;
import com.lanmenix.smartdrive.data.DefaultSettings;
import com.lanmenix.smartdrive.data.RideConst;
import com.lanmenix.smartdrive.ui.DeskCardWidgetProvider;

import java.util.ArrayList;

public class RideModeUtils {

    public static final String ACTION_RIDE_MODE_CLOSE = "realme.intent.action.RIDEMODE_CLOSE";
    private static final String TAG = "RideModeUtils";
    /**
     * Battery percentage threshold for isLowPower: a reading of 9 counts as low, 10 does not.
     */
    private static int LOW_POWER_LEVEL = 10;
    public static final int RIDE_MODE_APP_REFUSE = 2;

    /**
     * Maps a speed string to its position in the five-step list. For example, "30" gives 2, and
     * any other string, including null, gives 0, the same as "10".
     */
    public static int getSpeedIndex(String value) {
        if ("10".equals(value)) {
            return 0;
        } else if ("20".equals(value)) {
            return 1;
        } else if ("30".equals(value)) {
            return 2;
        } else if ("40".equals(value)) {
            return 3;
        } else if ("50".equals(value)) {
            return 4;
        }
        return 0;
    }

    /**
     * Runtime permissions that isRequiredPermissionsGranted checks; every one must be granted for
     * it to return true.
     */
    private static final String[] mPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.WRITE_CALL_LOG
    };

    /**
     * Returns the named column of the ride-mode settings provider as text. It returns an empty
     * string when the context or key is null or empty, or when the query fails before a row is
     * read. Every row is read and the last one wins.
     */
    public static String getValueFromRideModeTable(Context context, String key) {
        String value = "";
        Cursor cursor = null;
        String PROJECTION = key;
        if (context == null || key == null || key.equals("")) {
            Utils.logd(TAG, "getValueFromRideModeTable context=" + context + ",key=" + key);
            return "";
        }

        try {
            // A null cursor makes moveToNext throw inside the try, and a missing column makes
            // getColumnIndexOrThrow throw; both are logged by the catch, and the value read so far
            // is returned.
            cursor = context.getContentResolver().query(RideConst.URI_RIDE_MODE_SETTINGS, null, null, null, null);
            while (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION));
            }
        } catch (Exception e) {
            Utils.logd(TAG, "Exception:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Utils.logd(TAG, "getValueFromRideModeTable key=" + key + ",value=" + value);
        return value;
    }

    /**
     * Writes one column of the row with _id=1 on the calling thread. A null or empty key or value
     * is ignored, so a column can't be set to the empty string here. Provider failures are logged
     * and swallowed.
     */
    public static void setValueToRideModeTableDirectly(Context context, String key, String value) {
        if (context == null || key == null || key.equals("") || value == null || value.equals("")) {
            Utils.logd(TAG, "setValueToRideModeTableDirectly context=" + context + ",key=" + key + ",value=" + value);
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();

        try {
            contentValues.put(key, value);
            contentResolver.update(RideConst.URI_RIDE_MODE_SETTINGS, contentValues, "_id=1", null);
        } catch (Exception e) {
            Utils.logd(TAG, "Exception:" + e);
        } finally {
            Utils.logd(TAG, "setValueToRideModeTableDirectly key=" + key + ",value=" + value);
        }

    }

    /**
     * Runs the same checks as the direct version, then queues the write on ThreadUtil and returns
     * at once. A read straight after this call may still see the old value.
     */
    public static void setValueToRideModeTable(Context context, String key, String value) {
        if (context == null || key == null || key.equals("") || value == null || value.equals("")) {
            Utils.logd(TAG, "setValueToRideModeTable context=" + context + ",key=" + key + ",value=" + value);
            return;
        }

        ThreadUtil.getInstance().addTask(() -> setValueToRideModeTableDirectly(context, key, value));
    }


    /**
     * Turns ride mode on ("1") or off ("0"). A switch left on without a marker is torn down first
     * and the request is dropped. "1" under battery saver is refused, and isLowPowerMode shows the
     * toast. Otherwise the setting is written and the manager started or stopped only on a real
     * change: "1" while stored 0, or "0" while stored 1. A repeated value or any other string does
     * nothing.
     */
    public static void setRideModeSwitch(Context context, String value) {
        int rideSwitch = Settings.Global.getInt(context.getContentResolver(), "ride_mode_switch", 0);
        if (RideModeUtils.getRideModeSwitch(context) && stateException(context)) {
            dealException(context);
            return;
        }
        if ("1".equals(value) && isLowPowerMode(context)) {
            return;
        }
        Log.d(TAG, "setRideModeSwitch: --- rideSwitch:" + rideSwitch + ",value:" + value);
        if (("1".equals(value) && (rideSwitch == 0)) ||
                ("0".equals(value) && (1 == rideSwitch))) {
            Utils.onCommon(context, "ride_mode_switch_click", value);
            Settings.Global.putInt(context.getContentResolver(), "ride_mode_switch",
                    Utils.covertStringToInt(value));
            SpUtils.setHasOpened(context, true);

            if ("1".equals(value)) {
                // false marks this call as not coming from quick settings; the flag is passed on
                // to the monitor service start.
                RiderModeManager.getInstance(context).turnOnMainSwitch(false);
                DeskCardWidgetProvider.update(context, false);
            } else if ("0".equals(value)) {
                RiderModeManager.getInstance(context).turnOffMainSwitch();
                DeskCardWidgetProvider.update(context, false);
            }
        }
    }

    /**
     * Quick settings variant of setRideModeSwitch, with the same checks and the same setting
     * write. Only "1" starts the manager, with fromQs true. A "0" updates the setting and
     * analytics but does not call turnOffMainSwitch or refresh the widget.
     */
    public static void setRideModeSwitchFromQs(Context context, String value) {
        int rideSwitch = Settings.Global.getInt(context.getContentResolver(), "ride_mode_switch", 0);
        if (RideModeUtils.getRideModeSwitch(context) && stateException(context)) {
            dealException(context);
            return;
        }
        if ("1".equals(value) && isLowPowerMode(context)) {
            return;
        }
        Log.d(TAG, "setRideModeSwitchFromQs: --- rideSwitch:" + rideSwitch + ",value:" + value);
        if (("1".equals(value) && (rideSwitch == 0)) ||
                ("0".equals(value) && (1 == rideSwitch))) {
            Utils.onCommon(context, "ride_mode_switch_click", value);
            Settings.Global.putInt(context.getContentResolver(), "ride_mode_switch",
                    Utils.covertStringToInt(value));
            SpUtils.setHasOpened(context, true);

            if ("1".equals(value)) {
                RiderModeManager.getInstance(context).turnOnMainSwitch(true);
                DeskCardWidgetProvider.update(context, false);
            }
        }
    }

    /**
     * Opens the full driver-mode activity in a new task, or brings it to the front if it is
     * already running. Nothing happens under battery saver.
     */
    public static void goToDriverModeActivity(Context context) {
        if (isLowPowerMode(context)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName comp = new ComponentName("com.lanmenix.smartdrive",
                "com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setComponent(comp);
        context.startActivity(intent);
        Log.d(TAG, "goToFoucusMode()");
    }

    /**
     * True only when the global switch is exactly 1; a missing setting counts as off.
     */
    public static boolean getRideModeSwitch(Context context) {
        return (Settings.Global.getInt(context.getContentResolver(),
                "ride_mode_switch", 0)
                == 1);
    }

    /**
     * Unlike isLowPower, this checks only the battery-saver setting, and it has side effects: when
     * saver is on it shows a toast and sends a local UI-update broadcast. A missing setting is
     * logged and treated as off.
     */
    public static boolean isLowPowerMode(Context context) {
        int lowPowerMode = 0;
        try {
            lowPowerMode = Settings.Global.getInt(context.getContentResolver(), "low_power");
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "get low power mode failed");
        }
        if (lowPowerMode > 0) {
            Log.e(TAG, "conflict with low power mode , turn on  failed");
            Toast.makeText(context, R.string.outdoor_mode_unavailable_low_power, Toast.LENGTH_SHORT).show();

            Intent intentMain = new Intent("com.lanmenix.smartdrive.action.UPDATE_UI");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentMain);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取app通知免打扰开关（系统框架接口）
     */
    public static boolean getBlockBannerNotificationSwitch(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                "ride_mode_block_banner_notification",
                0) == 1;
    }


    /**
     * True only when the table's auto-call column is "1"; an empty or failed read counts as off.
     */
    public static boolean isAutoCall(Context context) {
        String autoCallMode = RideModeUtils.getValueFromRideModeTable(context, "ride_mode_auto_call");

        // 自动接听开关
        boolean autoAnswerBooleanMode = "1".equals(autoCallMode);

        return autoAnswerBooleanMode;
    }

    /**
     * Banner blocking and the call-refuse mode are on only while ride mode is on and the table
     * value is "1". The global banner setting read here is used only for the log.
     */
    public static void notifyBannerNotification(Context context) {
        boolean rideModeSwitch = RideModeUtils.getRideModeSwitch(context);
        boolean blockBannerNotificationSwitch = RideModeUtils.getBlockBannerNotificationSwitch(context);
        boolean innerIsOpen = RideModeUtils.getValueFromRideModeTable(context,
                "ride_mode_block_banner_notification").equals("1");
        LogUtils.d(TAG, "notifyModeChangeBLOCK isOpenRideMOde:" + rideModeSwitch + " isOpenBannerNotification:"
                + blockBannerNotificationSwitch + "innerIsOpenNotification:" + innerIsOpen);
        if (rideModeSwitch && innerIsOpen) {
            Utils.setBlockBannerNotificationMode(context, "1");
            setAppCallRefuseMode(context, true);
        } else {
            Utils.setBlockBannerNotificationMode(context, "0");
            setAppCallRefuseMode(context, false);
        }
    }


    public static void setAppCallRefuseMode(Context context, boolean isOpen) {
    }

    /**
     * Forces the switches and related global and system settings back to fixed initial values. It
     * then fills every projection column after the first with its default from DefaultSettings, in
     * a single update of row _id=1. If loading the defaults or the update throws, the table keeps
     * its old values, while the settings writes above stay done.
     */
    public static void resetRideModeSettings(Context context) {
        LogUtils.d(TAG, " resetRideModeSettings");
        Settings.Global.putInt(context.getContentResolver(), "ride_mode_switch", 0);
        Settings.System.putInt(context.getContentResolver(), "rider_mode_main_switch", 0);
        Settings.Global.putInt(context.getContentResolver(), "ride_mode_block_banner_notification", 1);
        Settings.Global.putInt(context.getContentResolver(), "ride_mode_smooth_open_switch", 0);
        Settings.Global.putInt(context.getContentResolver(), "ride_mode_smart_open_switch", 0);
        ContentValues contentValue = new ContentValues();

        try {
            DefaultSettings mDefaultSettings = DefaultSettings.getInstance(context);
            mDefaultSettings.loadRideModeSettings();
            // Starts at 1, so the first projection entry is never overwritten.
            for (int i = 1; i < RideConst.GET_PROJECTION_RIDE_MODE_SETTINGS.size(); i++) {
                LogUtils.d(TAG, " resetRideModeSettings key:" + RideConst.GET_PROJECTION_RIDE_MODE_SETTINGS.get(i));
                String defaultValue = mDefaultSettings.getRideModeSetting(RideConst.GET_PROJECTION_RIDE_MODE_SETTINGS.get(i));
                contentValue.put(RideConst.GET_PROJECTION_RIDE_MODE_SETTINGS.get(i), defaultValue);
            }
            context.getContentResolver().update(RideConst.URI_RIDE_MODE_SETTINGS, contentValue, "_id=1", null);
        } catch (Exception e) {
            Utils.loge(TAG, e.toString());
        }

    }

    /**
     * Reads the table, not the global setting. An empty value, as from a failed read, counts as
     * on.
     */
    public static boolean isBlockOtherAppCallSwitchOn(Context context) {
        String switchValue = RideModeUtils.getValueFromRideModeTable(context,
                "ride_mode_switch");
        return TextUtils.isEmpty(switchValue) || TextUtils.equals("1", switchValue);
    }

    /**
     * True if battery saver is on, its sticky flag is set, or the charge is below LOW_POWER_LEVEL.
     * For example, lowPower 0, sticky 0 and capacity 8 give true. No toast or broadcast is sent,
     * unlike isLowPowerMode.
     */
    public static boolean isLowPower(Context context) {
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int lowPower = Settings.Global.getInt(context.getContentResolver(), "low_power", 0);
        int lowPowerSticky = Settings.Global.getInt(context.getContentResolver(), "low_power_sticky", 0);
        int batteryPercentage =
                mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        LogUtils.d(TAG, "isLowPower lowPower:" + lowPower + "lowPowerSticky:" + lowPowerSticky
                + "batteryPercentage:" + batteryPercentage);
        return (lowPower == 1
                || lowPowerSticky == 1
                || batteryPercentage < LOW_POWER_LEVEL);
    }

    /**
     * True when the marker has never been set and reads as the default -1; turnOnMainSwitch writes
     * it as 1 and turnOffMainSettings writes it as 0. Callers pair this with the switch being on
     * to spot a switch left on without a matching turn-on.
     */
    public static boolean stateException(Context context) {
        return Settings.System.getInt(
                context.getContentResolver(), "rider_mode_main_switch_exception", -1) == -1;
    }

    /**
     * Recovery for that case: clears the switch and restores settings through turnOffMainSettings,
     * without the service teardown that turnOffMainSwitch does.
     */
    public static void dealException(Context context) {
        LogUtils.d(TAG, "dealException");

        Settings.Global.putInt(context.getContentResolver(), "ride_mode_switch", 0);
        RiderModeManager.getInstance(context).turnOffMainSettings();
        DeskCardWidgetProvider.update(context, false);
    }

    /**
     * True only when checkSelfPermissions finds no denied entry in mPermissions.
     */
    public static boolean isRequiredPermissionsGranted(Context context) {
        ArrayList<String> permissions = checkSelfPermissions(mPermissions, context);
        return permissions.isEmpty();
    }

    /**
     * Returns the denied permissions in input order; an empty array gives an empty list.
     */
    public static ArrayList<String> checkSelfPermissions(String[] permissions, Context context) {
        ArrayList<String> toApplyList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                Utils.logd(TAG, "checkSelfPermissions: ");
                toApplyList.add(permission);
            }
        }
        return toApplyList;
    }
}
