/*
 * Content provider that feeds the system Settings search index for the smart drive screens.
 * queryXmlResources emits one row per entry in INDEXABLE_RES_DATA_EXP, taking the title path,
 * action and resource data at the same index from the parallel arrays. The title path is chosen by
 * the OS version check. queryRawData always returns an empty cursor. queryNonIndexableKeys emits
 * one "key;enable" or "key;disable" row per key in NON_INDEX_KEY_RIDE_MODE, decided by switch
 * values read from the ride-mode table.
 */
package com.lanmenix.smartdrive.support;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.SystemProperties;
import android.util.Log;

import com.oplus.os.OplusBuild;
import com.oplus.settingslib.provider.OplusSearchIndexableResource;
import com.oplus.settingslib.provider.OplusSearchIndexablesContract;
import com.oplus.settingslib.provider.OplusSearchIndexablesProvider;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.ui.activity.QuietTimeDriveFullActivity;
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity;
import com.lanmenix.smartdrive.utils.RideModeUtils;
import com.lanmenix.smartdrive.utils.Utils;

public class RideModeSearchIndexablesProvider extends OplusSearchIndexablesProvider {

    public static final String TAG = "RideModeSearchIndexablesProvider";
    private static final String KEY_RIDE_SET_SPEED = "ride_set_speed";
    private static final String KEY_RIDE_AUTO_REPLY_SMS_MSG_TITLE = "ride_auto_reply_sms_msg_title";
    public static final String SPECIAL_VARIABLE_ENABLE = "enable";
    public static final String SPECIAL_VARIABLE_DISABLE = "disable";


    private static final String OPLUS_VERSION = SystemProperties.get("ro.build.version.oplusrom", "V14.1.0");
    /**
     * Threshold compared with OplusBuild.getOplusOSVERSION() in isOsVersion14Above1.
     */
    private static final int OS_14_1_0 = 33;
    /**
     * Entry i of each title array and of INDEXABLE_TARGET_ACTION_EXP belongs with
     * INDEXABLE_RES_DATA_EXP[i], so each must hold at least as many entries as that array.
     */
    private static final int[][] INDEXABLE_SCREEN_TITLE_EXP = {{R.string.special_feature,R.string.ai_smart_drive}, {R.string.special_feature,R.string.ai_smart_drive, R.string.smart_drive_not_disturb}};
    private static final int[][] INDEXABLE_SCREEN_TITLE_DIP = {{R.string.assist_feature,R.string.ai_smart_drive}, {R.string.assist_feature,R.string.ai_smart_drive, R.string.smart_drive_not_disturb}};
    private static final String[] INDEXABLE_TARGET_ACTION_EXP = {"realme.intent.action.SMARTDRIVE_SETTINGS", "realme.intent.action.SMARTDRIVE_QUIET_TIME_DRIVE"};

    private static final OplusSearchIndexableResource[] INDEXABLE_RES_DATA_EXP = {new OplusSearchIndexableResource(1, R.xml.smart_drive_settings, SmartDriveFullActivity.class.getName(), R.drawable.ic_float_window_ai_outdoor), new OplusSearchIndexableResource(2,
            R.xml.quiet_time_drive_settings, QuietTimeDriveFullActivity.class.getName(), R.drawable.ic_float_window_ai_outdoor)};

    private static final String[] NON_INDEX_KEY_RIDE_MODE = {KEY_RIDE_SET_SPEED, KEY_RIDE_AUTO_REPLY_SMS_MSG_TITLE};


    private static String getSpecialKey(String key, boolean isEnable) {
        Utils.logd(TAG, "getSpecialKey: ");
        StringBuilder builder = new StringBuilder(key);
        // Gives, for example, "ride_set_speed;disable".
        builder.append(";").append(isEnable ? SPECIAL_VARIABLE_ENABLE : SPECIAL_VARIABLE_DISABLE);
        return builder.toString();
    }


    /**
     * Joins the resolved strings with ";" and no trailing separator: three ids give "A;B;C", and
     * an empty array gives "".
     */
    private static String getArrayScreenTitle(Context context, int[] screenTitleId) {
        Utils.logd(TAG, "getArrayScreenTitle: ");
        StringBuilder builder = new StringBuilder();
        int screenTitleLength = screenTitleId.length;
        for (int i = 0; i < screenTitleLength; i++) {
            builder.append(context.getString(screenTitleId[i]));
            if (i != screenTitleLength - 1) {
                builder.append(";");
            }
        }
        return builder.toString();
    }

    @Override
    public boolean onCreate() {
        Utils.logd(TAG, "onCreate");
        return true;
    }

    @Override
    public Cursor queryXmlResources(String[] projection) {
        Utils.logd(TAG, "queryXmlResources");
        MatrixCursor cursor = new MatrixCursor(OplusSearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
        Context context = getContext();
        for (int i = 0, length = INDEXABLE_RES_DATA_EXP.length; i < length; i++) {
            // The slots follow the column order of INDEXABLES_XML_RES_COLUMNS: rank, XML resource,
            // screen title, icon, intent action, package, class name.
            Object[] ref = new Object[OplusSearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS.length];
            ref[0] = INDEXABLE_RES_DATA_EXP[i].rank;
            ref[1] = INDEXABLE_RES_DATA_EXP[i].xmlResId;
            // Version 14.1 and above gets the assist-feature title path; older versions get the
            // special-feature path.
            if (isOsVersion14Above1()) {
                Utils.logd(TAG, "isOsVersion14Above1 辅助功能");
                ref[2] = getArrayScreenTitle(context, INDEXABLE_SCREEN_TITLE_DIP[i]);
            } else {
                ref[2] = getArrayScreenTitle(context, INDEXABLE_SCREEN_TITLE_EXP[i]);
            }
            ref[3] = INDEXABLE_RES_DATA_EXP[i].iconResId;
            ref[4] = INDEXABLE_TARGET_ACTION_EXP[i];
            ref[5] = "com.lanmenix.smartdrive";
            ref[6] = INDEXABLE_RES_DATA_EXP[i].className;
            cursor.addRow(ref);
        }
        return cursor;
    }

    public boolean isOsVersion14Above1 () {
        try {
            return OplusBuild.getOplusOSVERSION() >= OS_14_1_0;
        } catch (Exception e) {
            Utils.logd(TAG, "isOsVersion14Above1" + Log.getStackTraceString(e));
        }

        // If the version lookup throws, the newer title path is used.
        return true;
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        Utils.logd(TAG, "queryRawData: ");
        return new MatrixCursor(OplusSearchIndexablesContract.INDEXABLES_RAW_COLUMNS);
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        Utils.logd(TAG, "queryNonIndexableKeys: ");
        MatrixCursor cursor = new MatrixCursor(OplusSearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS);
        for (String key : NON_INDEX_KEY_RIDE_MODE) {
            Object[] ref = new Object[]{null};
            // Each key gets one row. When the stored switch is "0", its matching key is marked
            // disable; otherwise it is marked enable. With speed "0" and SMS "1", the rows are
            // "ride_set_speed;disable" and "ride_auto_reply_sms_msg_title;enable".
            if (isDisplayRideAutoReplaySmsTitle(key)) {
                ref[0] = getSpecialKey(KEY_RIDE_AUTO_REPLY_SMS_MSG_TITLE, false);
            } else if (isDisplayRideSetSpeed(key)) {
                ref[0] = getSpecialKey(KEY_RIDE_SET_SPEED, false);
            } else {
                ref[0] = getSpecialKey(key, true);
            }
            cursor.addRow(ref);
        }

        StringBuilder builder = new StringBuilder();
        // This logging pass leaves the cursor positioned after its last row when it is returned.
        while (cursor.moveToNext()) {
            builder.append(cursor.getString(0)).append(",");
        }
        Utils.logd(TAG, "queryNonIndexableKeys:\n" + builder);

        return cursor;
    }



    /**
     * Each predicate reads the ride-mode table on every call, so each key can cause up to two
     * table reads.
     */
    private boolean isDisplayRideSetSpeed(String key) {
        String rideSetSpeedSwitch = RideModeUtils.getValueFromRideModeTable(getContext(), "ride_mode_speed_switch");
        return "0".equals(rideSetSpeedSwitch) && KEY_RIDE_SET_SPEED.equals(key);
    }

    private boolean isDisplayRideAutoReplaySmsTitle(String key) {
        String rideAutoReplaySmsSwitch = RideModeUtils.getValueFromRideModeTable(getContext(), "ride_mode_auto_reply_sms");
        boolean result = "0".equals(rideAutoReplaySmsSwitch) && KEY_RIDE_AUTO_REPLY_SMS_MSG_TITLE.equals(key);
        Utils.logd(TAG, "rideAutoReplaySmsSwitch:" + rideAutoReplaySmsSwitch + "result" + result);
        return result;
    }
}
